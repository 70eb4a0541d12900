/*
 * Listens for the positive button of the Material date picker that StartDateClickListener opens.
 * Only a confirmed choice, a millisecond Long, reaches the fragment's start-date handler.
 */
package app.downloaddata;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class StartDatePickerListener implements
    MaterialPickerOnPositiveButtonClickListener<Long> {

  public final DownloadDataFragment fragment;

  public StartDatePickerListener(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  /**
   * Takes the picker's selection and hands it to onStartDateSelected.
   */
  @Override
  public final void onPositiveButtonClick(Long selection) {
    this.fragment.onStartDateSelected(selection);
  }
}
