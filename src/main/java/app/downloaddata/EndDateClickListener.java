/*
 * Opens the fragment's date picker for the end of the range, seeded with viewModel.endDateMillis
 * (-1 until a date is chosen) and titled select_end_date. EndDatePickerListener carries the
 * confirmed choice back to the fragment.
 */
package app.downloaddata;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class EndDateClickListener implements
    View.OnClickListener {

  public final DownloadDataFragment fragment;

  public EndDateClickListener(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.fragment.showDatePicker(this.fragment.viewModel.endDateMillis, R.string.select_end_date,
        new EndDatePickerListener(this.fragment));
  }
}
