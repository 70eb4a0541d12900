/*
 * Chooses the next action from the view model's registration flag: a registered node gets the
 * action id toward the networks list, any other gets the one toward cloud login, and each is
 * passed to the callback's f.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworkTokenFragment;

public final class CloudV2TokenNextListener implements View.OnClickListener {
  public final CloudV2NetworkTokenFragment fragment;

  public CloudV2TokenNextListener(CloudV2NetworkTokenFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.viewModel.isNodeRegistered) {
      fragment.callback.f(R.id.action_cloudV2NetworkTokenFragment_to_cloudV2NetworksListFragment);
    } else {
      fragment.callback.f(R.id.action_cloudV2NetworkTokenFragment_to_cloudV2LoginFragment);
    }
  }
}
