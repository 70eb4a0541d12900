/*
 * Reacts to the all-data switch. Checking it disables both date fields, sets viewModel.unbounded
 * and marks the range valid whatever dates are set. Unchecking re-enables the fields and lets
 * validateDateRange decide again, which leaves rangeValid false while either date is unset and
 * posts END_DATE_SOONER if end is not after start.
 */
package app.downloaddata;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class UnboundedToggleListener implements
    CompoundButton.OnCheckedChangeListener {

  public final DownloadDataFragment fragment;

  public UnboundedToggleListener(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    DownloadDataFragment downloadDataFragment = this.fragment;
    downloadDataFragment.binding.fromDateLayout.setEnabled(!checked);
    downloadDataFragment.binding.toDateLayout.setEnabled(!checked);
    downloadDataFragment.viewModel.unbounded = checked;
    if (checked) {
      downloadDataFragment.viewModel.rangeValid.setValue(true);
    } else {
      downloadDataFragment.viewModel.validateDateRange();
    }
  }
}
