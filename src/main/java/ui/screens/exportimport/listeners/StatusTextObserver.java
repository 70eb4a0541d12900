/*
 * Writes each status string the activity passes in into the status text of both the export and the
 * import layout. That way the text is the same whichever container is visible.
 */
package ui.screens.exportimport.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

public final class StatusTextObserver implements Observer<String> {
  public final ExportImportActivity activity;

  @Override // androidx.lifecycle.Observer
  public final void onChanged(String obj) {
    ExportImportActivity activity = this.activity;
    String status = obj;
    activity.binding.exportLayout.statusText.setText(status);
    activity.binding.importLayout.statusText.setText(status);
  }

  public StatusTextObserver(ExportImportActivity activity) {
    this.activity = activity;
  }
}
