/*
 * Opens or closes the start-side second drawer, with animation, to match a Boolean the activity
 * passes in. The view model's drawerOpen starts TRUE and ExportImportNavigationListener sets it
 * false.
 */
package ui.screens.exportimport.listeners;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

import java.util.Objects;

public final class DrawerStateObserver implements Observer<Boolean> {
  public final ExportImportActivity activity;

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Boolean obj) {
    ExportImportActivity activity = this.activity;
    Boolean isOpen = obj;
    Objects.requireNonNull(activity);
    // A null value throws NullPointerException when unboxed; true opens the drawer and returns
    // early, and false closes it.
    if (isOpen.booleanValue()) {
      DrawerLayout drawerLayout = activity.binding.secondDrawer;
      // Throws IllegalArgumentException when no drawer has the start gravity
      drawerLayout.openDrawer(GravityCompat.START, true);
      return;
    }
    activity.binding.secondDrawer.closeDrawer(GravityCompat.START, true);
  }

  public DrawerStateObserver(ExportImportActivity activity) {
    this.activity = activity;
  }
}
