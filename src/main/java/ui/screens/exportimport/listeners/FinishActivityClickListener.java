/*
 * On click, finishes the export/import activity without setting a result and without checking the
 * view model's state.
 */
package ui.screens.exportimport.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
  public final ExportImportActivity activity;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.activity.finish();
  }

  public FinishActivityClickListener(ExportImportActivity activity) {
    this.activity = activity;
  }
}
