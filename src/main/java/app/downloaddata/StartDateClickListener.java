/*
 * Opens the fragment's date picker for the start of the range, seeded with
 * viewModel.startDateMillis (-1 until a date is chosen) and titled select_start_date.
 * StartDatePickerListener carries the confirmed choice back to the fragment.
 */
package app.downloaddata;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class StartDateClickListener implements
    View.OnClickListener {

  public final DownloadDataFragment fragment;

  public StartDateClickListener(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.fragment.showDatePicker(this.fragment.viewModel.startDateMillis, R.string.select_start_date,
        new StartDatePickerListener(this.fragment));
  }
}
