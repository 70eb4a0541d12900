/*
 * On click, asks the view model to show the import dialog and then dismisses the activity's
 * current dialog. DialogStateObserver attaches it as the try-again button of the wrong-import-file
 * dialog.
 */
package ui.screens.exportimport.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

public final class ConfirmImportClickListener implements View.OnClickListener {
  public final ExportImportActivity activity;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    ExportImportActivity activity = this.activity;
    activity.viewModel.showImportDialog();
    activity.dialog.dismiss();
  }

  public ConfirmImportClickListener(ExportImportActivity activity) {
    this.activity = activity;
  }
}
