/*
 * Forwards every click to the network token fragment's callback by calling l; the clicked view is
 * ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworkTokenFragment;

public final class CloudV2TokenClickListener implements View.OnClickListener {
  public final CloudV2NetworkTokenFragment fragment;

  public CloudV2TokenClickListener(CloudV2NetworkTokenFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.callback.l();
  }
}
