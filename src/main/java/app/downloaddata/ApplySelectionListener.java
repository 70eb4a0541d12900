/*
 * Click handler for the zone dialog's cancel button, as ShowOptionsDialogListener wires it. It
 * discards any row picked since the dialog opened by resetting the shared adapter's
 * selectedPosition to initialTimeZoneIndex, which only ZoneSelectListener advances, then dismisses
 * the dialog.
 */
package app.downloaddata;

import android.app.Dialog;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class ApplySelectionListener implements
    View.OnClickListener {

  public final DownloadDataFragment fragment;

  public final Dialog dialog;

  public ApplySelectionListener(DownloadDataFragment downloadDataFragment, Dialog dialog) {
    this.fragment = downloadDataFragment;
    this.dialog = dialog;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    DownloadDataFragment downloadDataFragment = this.fragment;
    Dialog dialog = this.dialog;
    // put the adapter's selection back to the last confirmed zone
    downloadDataFragment.timeZoneAdapter.selectedPosition = downloadDataFragment.initialTimeZoneIndex;
    dialog.dismiss();
  }
}
