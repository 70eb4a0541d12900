/*
 * Forwards every click on its view to the login fragment's callback by calling l, ignoring which
 * view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;

public final class CloudV2LoginClickListener implements View.OnClickListener {
  public final CloudV2LoginFragment fragment;

  public CloudV2LoginClickListener(CloudV2LoginFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.callback.l();
  }
}
