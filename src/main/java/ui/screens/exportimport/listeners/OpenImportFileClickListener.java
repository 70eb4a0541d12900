package ui.screens.exportimport.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.ImportConfigFileFragment;
import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

/**
 * The import dialog's file: taking it closes the dialog and opens the import screen, which lists
 * its sections, the configuration the export holds.
 */
public final class OpenImportFileClickListener implements View.OnClickListener {
  public final ExportImportActivity activity;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    activity.viewModel.exportSections.setValue(ExportImportViewModel.settingSections);
    activity.navigator.replaceFragmentForward(new ImportConfigFileFragment(), R.id.fcv_export_import);
    view.setVisibility(View.INVISIBLE);
  }

  public OpenImportFileClickListener(ExportImportActivity activity) {
    this.activity = activity;
  }
}
