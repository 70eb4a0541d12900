/*
 * Asks the host fragment's view model to show the import dialog by calling showImportDialog
 * whenever the control is tapped.
 */
package app.ui.listeners;

import android.view.View;

public final class ImportExportRefreshClickListener implements View.OnClickListener {
  public final ExportImportMenuItems host;

  public ImportExportRefreshClickListener(ExportImportMenuItems host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    host.fragment.viewModel.showImportDialog();
  }
}
