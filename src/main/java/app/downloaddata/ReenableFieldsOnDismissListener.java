/*
 * Dialog dismiss listener that turns the from-date, to-date, all-data switch and time-zone inputs
 * back on. Android calls it on every dismissal, whichever button or back press closes the dialog,
 * so inputs disabled while a dialog was open become usable again.
 */
package app.downloaddata;

import android.content.DialogInterface;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class ReenableFieldsOnDismissListener implements
    DialogInterface.OnDismissListener {

  public final DownloadDataFragment fragment;

  public ReenableFieldsOnDismissListener(DownloadDataFragment downloadDataFragment) {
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
