/*
 * On click, calls applyNetworkSize on the view model first and only then passes the listener's f
 * the action id toward the sampling rate screen.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.NetworkSizeFragment;

public final class NetworkSizeNextListener implements View.OnClickListener {
  public final NetworkSizeFragment fragment;

  public NetworkSizeNextListener(NetworkSizeFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.viewModel.applyNetworkSize();
    fragment.listener.f(R.id.action_networkSizeFragment_to_samplingRateFragment);
  }
}
