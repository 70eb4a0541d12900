/*
 * On click, dismisses the dialog and starts cloud registration from whichever networks screen is
 * showing. That is the networks list when the view model's showNetworksList is set, and the
 * network-token screen otherwise. Each branch first puts its screen into a waiting state, then
 * asks that screen's own view model to register the node.
 */
package app.setupwizard.handlers;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworkTokenFragment;
import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworksListFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class NetworkSelectClickListener implements View.OnClickListener {
    public final SetupWizardActivity activity;

    public NetworkSelectClickListener(SetupWizardActivity setupWizardActivity) {
        this.activity = setupWizardActivity;
    }

    @Override
    public final void onClick(View view) {
        SetupWizardActivity setupWizardActivity = this.activity;
        setupWizardActivity.dialog.dismiss();
        // The first child of the navigation host is the screen currently shown.
        if (setupWizardActivity.viewModel.showNetworksList) {
            // The cast only holds while showNetworksList matches the screen in front; a mismatch
            // throws ClassCastException, and an empty fragment list throws
            // IndexOutOfBoundsException.
            CloudV2NetworksListFragment networksListFragment =
                    (CloudV2NetworksListFragment) setupWizardActivity.navHostFragment.getChildFragmentManager().getFragments().get(0);
            networksListFragment.startWaiting();
            networksListFragment.viewModel.registerNodeCloud();
        } else {
            CloudV2NetworkTokenFragment networkTokenFragment =
                    (CloudV2NetworkTokenFragment) setupWizardActivity.navHostFragment.getChildFragmentManager().getFragments().get(0);
            networkTokenFragment.showWaitingScreen();
            networkTokenFragment.viewModel.registerNodeCloud();
        }
    }
}
