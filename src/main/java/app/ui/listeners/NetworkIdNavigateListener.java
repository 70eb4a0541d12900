/*
 * On click, passes the callback's f the action id from the network id screen to the advanced radio
 * options screen, without using the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.NetworkIdFragment;

public final class NetworkIdNavigateListener implements View.OnClickListener {
  public final NetworkIdFragment fragment;

  public NetworkIdNavigateListener(NetworkIdFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.callback.f(R.id.action_networkIdFragment_to_advancedRadioOptionsFragment);
  }
}
