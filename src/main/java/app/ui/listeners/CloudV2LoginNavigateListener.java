/*
 * On click, passes the callback's f the action id from the cloud login screen to the advanced
 * radio options screen; the clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;

public final class CloudV2LoginNavigateListener implements View.OnClickListener {
  public final CloudV2LoginFragment fragment;

  public CloudV2LoginNavigateListener(CloudV2LoginFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.callback.f(R.id.action_cloudV2LoginFragment_to_advancedRadioOptionsFragment);
  }
}
