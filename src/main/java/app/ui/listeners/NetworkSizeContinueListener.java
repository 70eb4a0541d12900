/*
 * Leaves the network size step by picking a route from the view model's samplingMode and
 * registration flag, calling the AppNavigator or the fragment listener's f, then setting a slide
 * transition on the fragment's activity.
 */
package app.ui.listeners;

import android.view.View;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.gteclink.R;
import app.setupwizard.handlers.SetupWizardViewModel;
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
    SetupWizardViewModel viewModel = fragment.viewModel;
    int networkType = viewModel.samplingMode;
    // Mode 2: a registered node opens the test with the login tenant id and cloud password; an
    // unregistered one passes the server id action instead.
    if (networkType == 2) {
      if (viewModel.isNodeRegistered) {
        SetupWizardViewModel current = fragment.viewModel;
        networkSender.openRalbeVanTest(
            current.loginTenantId, current.cloudPassword, current.samplingMode, current.location);
      } else {
        fragment.listener.f(R.id.action_networkSizeFragment_to_serverIdFragment);
      }
    } else if (networkType == 3) {
      networkSender.openRalbeVanTestWithCloud(
          viewModel.cloudEmail, viewModel.cloudPassword, networkType, viewModel.location);
      fragment.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    } else {
      Integer networkId = viewModel.slotTime;
      String networkName = viewModel.getNodeId();
      SetupWizardViewModel current = fragment.viewModel;
      networkSender.openRalbeVanTest(networkId, networkName, current.samplingMode, current.location);
    }
    fragment.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }
}
