/*
 * Turns each dialog type the activity passes in from ExportImportViewModel into a shown dialog.
 * For each type it picks the title, body and button text, and the listener that runs when the
 * button is pressed.
 */
package ui.screens.exportimport.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

import java.util.Objects;

public final class DialogStateObserver implements Observer<ExportImportViewModel.ExportImportDialog> {
  public final ExportImportActivity activity;

  @Override // androidx.lifecycle.Observer
  public final void onChanged(ExportImportViewModel.ExportImportDialog obj) {
    ExportImportActivity activity = this.activity;
    ExportImportViewModel.ExportImportDialog type = obj;
    Objects.requireNonNull(activity);
    // The branches follow the enum position, so reordering ExportImportDialog changes which dialog
    // appears: 0 is IMPORT_AND_APPLY_DIALOG, 1 is WRONG_EXPORT_FILE_DIALOG and 2 is
    // WRONG_IMPORT_FILE_DIALOG; a null value throws NullPointerException here.
    int ordinal = type.ordinal();
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal == 2) {
          // Pressing try again goes through ConfirmImportClickListener, which asks the view model
          // to show the import dialog.
          activity.showDialog(R.string.wrong_file, R.string.wrong_import_file_text,
            R.string.try_again, new ConfirmImportClickListener(activity));
        }
      } else {
        activity.showDialog(R.string.something_went_wrong, R.string.unable_to_export_text,
          R.string.try_again, new CancelDialogClickListener(activity));
      }
    } else {
      activity.showDialog(R.string.import_and_apply, R.string.import_and_apply_explanation,
        R.string.apply_configuration, new ImportConfigClickListener(activity));
    }
  }

  public DialogStateObserver(ExportImportActivity activity) {
    this.activity = activity;
  }
}
