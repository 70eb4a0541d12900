/*
 * Whenever any navigation item is chosen, sets the view model's drawerOpen to false, so the drawer
 * closes once that change reaches DrawerStateObserver.
 */
package ui.screens.exportimport.listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

public final class ExportImportNavigationListener
        implements NavigationView.OnNavigationItemSelectedListener {

    public final ExportImportActivity activity;

    public ExportImportNavigationListener(ExportImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        activity.viewModel.setDrawerOpen(false);
        // Returning true marks the chosen item as the selected one.
        return true;
    }

}
