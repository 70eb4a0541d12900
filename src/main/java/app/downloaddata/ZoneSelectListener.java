/*
 * Click handler for the zone dialog's OK button. It confirms the row picked in the dialog, shows
 * that zone's name in the time-zone field, stores the parsed ZoneId in the view model and closes
 * the dialog.
 */
package app.downloaddata;

import android.app.Dialog;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

import java.time.ZoneId;

public final class ZoneSelectListener implements
    View.OnClickListener {

  public final DownloadDataFragment fragment;

  public final Dialog dialog;

  public ZoneSelectListener(DownloadDataFragment downloadDataFragment, Dialog dialog) {
    this.fragment = downloadDataFragment;
    this.dialog = dialog;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    DownloadDataFragment downloadDataFragment = this.fragment;
    Dialog dialog = this.dialog;
    // Advancing initialTimeZoneIndex makes this pick the position that a later cancel in
    // ApplySelectionListener restores. The index also points into zoneIds, so index 0 is the first
    // zone ID in sorted order.
    downloadDataFragment.initialTimeZoneIndex = downloadDataFragment.selectedTimeZoneIndex;
    String zoneName = DownloadDataViewModel.zoneIds.get(downloadDataFragment.initialTimeZoneIndex).text;
    downloadDataFragment.binding.timeZoneLayout.getEditText().setText(zoneName);
    downloadDataFragment.viewModel.zone = ZoneId.of(zoneName);
    dialog.dismiss();
  }
}
