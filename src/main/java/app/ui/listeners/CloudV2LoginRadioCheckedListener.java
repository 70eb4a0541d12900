/*
 * Copies a compound button's checked state into the view model's autoRegister flag each time it
 * changes, without touching any views.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;

public final class CloudV2LoginRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final CloudV2LoginFragment fragment;

  public CloudV2LoginRadioCheckedListener(
      CloudV2LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    this.fragment.viewModel.autoRegister = z;
  }
}
