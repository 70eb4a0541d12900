/*
 * Dismisses the activity's current dialog when clicked, just as CancelDialogClickListener does.
 * The activity's dialog must already be set, or the click throws NullPointerException.
 */
package ui.screens.exportimport.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
  public final ExportImportActivity activity;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.activity.dialog.dismiss();
  }

  public DismissDialogClickListener(ExportImportActivity activity) {
    this.activity = activity;
  }
}
