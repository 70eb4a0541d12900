/*
 * On click, sets the view model's dialogType to IMPORT_AND_APPLY_DIALOG through setValue; the
 * listener builds no dialog itself and only changes this value.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.ImportConfigFileFragment;
import ui.screens.exportimport.listeners.ExportImportViewModel;

public final class ImportConfigFileApplyClickListener implements View.OnClickListener {
  public final ImportConfigFileFragment fragment;

  public ImportConfigFileApplyClickListener(
      ImportConfigFileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ExportImportViewModel viewModel = fragment.viewModel;
    ExportImportViewModel.ExportImportDialog dialog = ExportImportViewModel.ExportImportDialog.IMPORT_AND_APPLY_DIALOG;
    viewModel.dialogType.setValue(dialog);
  }
}
