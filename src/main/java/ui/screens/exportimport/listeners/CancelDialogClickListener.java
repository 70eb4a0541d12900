/*
 * Closes the activity's current dialog on click and does nothing else. DialogStateObserver
 * attaches it as the try-again button of the export-failure dialog.
 */
package ui.screens.exportimport.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

public final class CancelDialogClickListener implements View.OnClickListener {
  public final ExportImportActivity activity;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.activity.dialog.dismiss();
  }

  public CancelDialogClickListener(ExportImportActivity activity) {
    this.activity = activity;
  }
}
