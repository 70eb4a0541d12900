/*
 * Ties the enabled state of the fragment's two input fields to a compound button, so both fields
 * are editable only while the button is checked and disabled otherwise.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.fragments.CloudV1LoginFragment;

public final class CloudV1LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final CloudV1LoginFragment fragment;

  public CloudV1LoginCheckedChangeListener(
      CloudV1LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    CloudV1LoginFragment fragment = this.fragment;
    fragment.binding.inputOne.setEnabled(z);
    fragment.binding.inputTwo.setEnabled(z);
  }
}
