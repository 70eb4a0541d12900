/*
 * Retries the token step: it stores the token read from the input layout, sets a waiting message
 * that depends on registration, then calls loginCloudV2, showWaitingScreen and registerNodeCloud
 * in that order.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworkTokenFragment;


public final class CloudV2TokenRetryListener implements View.OnClickListener {
  public final CloudV2NetworkTokenFragment fragment;

  public CloudV2TokenRetryListener(CloudV2NetworkTokenFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // The token is stored before either cloud call below runs.
    fragment.viewModel.networkToken = g.a.a.a.a.I(fragment.binding.inputLayout);
    if (fragment.viewModel.isNodeRegistered) {
      fragment.binding.messageView.setText(R.string.node_registered_waiting_for_lora_session_activation);
    } else {
      fragment.binding.messageView.setText(R.string.waiting_for_lora_session_activation);
    }
    fragment.viewModel.loginCloudV2();
    fragment.showWaitingScreen();
    fragment.viewModel.registerNodeCloud();
  }
}
