/*
 * Each click on its view flips the switchError switch in the network id fragment's binding,
 * whatever its current state.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.NetworkIdFragment;

public final class NetworkIdToggleListener implements View.OnClickListener {
  public final NetworkIdFragment fragment;

  public NetworkIdToggleListener(NetworkIdFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.binding.switchError.toggle();
  }
}
