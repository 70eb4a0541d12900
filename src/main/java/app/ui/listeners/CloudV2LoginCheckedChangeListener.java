/*
 * Ties the enabled state of the v2 login fragment's two input fields to a compound button, so both
 * fields are editable only while the button is checked and disabled otherwise.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;

public final class CloudV2LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final CloudV2LoginFragment fragment;

  public CloudV2LoginCheckedChangeListener(
      CloudV2LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    CloudV2LoginFragment fragment = this.fragment;
    fragment.binding.inputOne.setEnabled(z);
    fragment.binding.inputTwo.setEnabled(z);
  }
}
