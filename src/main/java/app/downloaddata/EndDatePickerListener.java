/*
 * Listens for the positive button of the Material date picker that EndDateClickListener opens.
 * Only a confirmed choice, a millisecond Long, reaches the fragment's end-date handler.
 */
package app.downloaddata;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class EndDatePickerListener implements
    MaterialPickerOnPositiveButtonClickListener<Long> {

  public final DownloadDataFragment fragment;

  public EndDatePickerListener(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  /**
   * Takes the picker's selection and hands it to onEndDateSelected.
   */
  @Override
  public final void onPositiveButtonClick(Long selection) {
    this.fragment.onEndDateSelected(selection);
  }
}
