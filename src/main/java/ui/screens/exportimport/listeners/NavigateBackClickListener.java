/*
 * Handles the back control. It shows again the fragment stored in the view model's
 * currentFragment, or finishes the activity when none is stored.
 */
package ui.screens.exportimport.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

public final class NavigateBackClickListener implements View.OnClickListener {
  public final ExportImportActivity activity;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    ExportImportActivity activity = this.activity;
    Fragment fragment = activity.viewModel.currentFragment;
    if (fragment == null) {
      activity.finish();
      return;
    }
    // The stored fragment goes back into fcv_export_import with a forward replace; currentFragment
    // itself is not changed here.
    activity.navigator.replaceFragmentForward(fragment, R.id.fcv_export_import);
  }

  public NavigateBackClickListener(ExportImportActivity activity) {
    this.activity = activity;
  }
}
