/*
 * Confirms the import-and-apply dialog: it shows a new ImportAndApplyConfigFileFragment in the
 * fcv_export_import container through the activity's navigator, then dismisses the dialog.
 */
package ui.screens.exportimport.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.ImportAndApplyConfigFileFragment;
import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

public final class ImportConfigClickListener implements View.OnClickListener {
  public final ExportImportActivity activity;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    ExportImportActivity activity = this.activity;
    // Navigation runs before dismiss, so if the navigation call throws, the dialog stays open.
    activity.navigator.replaceFragmentForward(new ImportAndApplyConfigFileFragment(),
      R.id.fcv_export_import);
    activity.dialog.dismiss();
  }

  public ImportConfigClickListener(ExportImportActivity activity) {
    this.activity = activity;
  }
}
