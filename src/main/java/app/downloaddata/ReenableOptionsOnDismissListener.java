/*
 * ShowOptionsDialogListener sets this on the time-zone dialog to undo the disabling it does when
 * the dialog opens. It turns the from-date, to-date, all-data switch and time-zone inputs back on,
 * and Android calls it on every dismissal, whether OK, cancel or back closes the dialog.
 */
package app.downloaddata;

import android.content.DialogInterface;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class ReenableOptionsOnDismissListener implements
    DialogInterface.OnDismissListener {

  public final DownloadDataFragment fragment;

  public ReenableOptionsOnDismissListener(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  @Override // android.content.DialogInterface.OnDismissListener
  public final void onDismiss(DialogInterface dialogInterface) {
    DownloadDataFragment downloadDataFragment = this.fragment;
    downloadDataFragment.binding.fromDateLayout.setEnabled(true);
    downloadDataFragment.binding.toDateLayout.setEnabled(true);
    downloadDataFragment.binding.allDataSwitch.setEnabled(true);
    downloadDataFragment.binding.timeZoneLayout.setEnabled(true);
  }
}
