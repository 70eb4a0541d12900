/*
 * Handles a tap on the advanced options control of the cloud v1 login screen by passing the
 * fragment's callbacks the action id for the advanced radio options screen.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CloudV1LoginFragment;

public final class CloudV1LoginAdvancedOptionsClickListener implements View.OnClickListener {
  public final CloudV1LoginFragment fragment;

  public CloudV1LoginAdvancedOptionsClickListener(
      CloudV1LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.callbacks.f(R.id.action_cloudV1LoginFragment_to_advancedRadioOptionsFragment);
  }
}
