package app.ui.listeners;

import android.view.View;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.gteclink.R;
import app.setupwizard.handlers.RadioSetupViewModel;
import com.brivano.loadsensing.app.ui.fragments.NetworkSizeFragment;

public final class NetworkSizeContinueListener implements View.OnClickListener {
  public final NetworkSizeFragment fragment;

  public final AppNavigator networkSender;

  public NetworkSizeContinueListener(
      NetworkSizeFragment fragment,
      AppNavigator networkSender) {
    super();
    this.fragment = fragment;
    this.networkSender = networkSender;
  }

  @Override
  public void onClick(View view) {
    RadioSetupViewModel viewModel = fragment.viewModel;
    int networkType = viewModel.networkType;
    // Type 2 starts setup only once registered, else goes to the server-ID step; type 3 starts
    // cloud setup; other types use networkId and the default name.
    if (networkType == 2) {
      if (viewModel.registered) {
        RadioSetupViewModel current = fragment.viewModel;
        networkSender.startNetworkSetup(
            current.cloudNetworkId, current.networkName, current.networkType, current.radioConfig);
      } else {
        fragment.navController.e(R.id.action_networkSizeFragment_to_serverIdFragment);
      }
    } else if (networkType == 3) {
      networkSender.startCloudSetup(
          viewModel.cloudNetwork, viewModel.networkName, networkType, viewModel.radioConfig);
      fragment.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    } else {
      Integer networkId = viewModel.networkId;
      String networkName = viewModel.getDefaultNetworkName();
      RadioSetupViewModel current = fragment.viewModel;
      networkSender.startNetworkSetup(networkId, networkName, current.networkType, current.radioConfig);
    }
    // Runs after every branch, including the server-ID navigation.
    fragment.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }
}
