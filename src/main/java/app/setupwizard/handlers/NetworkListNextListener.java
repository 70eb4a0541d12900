/*
 * Click handler that dismisses the dialog, calls the navigator's openRalbeVanTest with the view
 * model's loginTenantId, cloudPassword, samplingMode and location, and applies a slide transition.
 * It then resets the current fragment: the networks list stops waiting when showNetworksList is
 * set, and otherwise the network token fragment shows its form.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworkTokenFragment;
import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworksListFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import app.util.StringBuilders;

public final class NetworkListNextListener implements View.OnClickListener {

    public final SetupWizardActivity activity;

    public NetworkListNextListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.navigator.openRalbeVanTest(
                activity.viewModel.loginTenantId,
                activity.viewModel.cloudPassword,
                activity.viewModel.samplingMode, activity.viewModel.location);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The cast must match the fragment at index 0 of the nav host, and showNetworksList
        // decides which type is expected; a mismatch throws ClassCastException.
        if (activity.viewModel.showNetworksList) {
            ((CloudV2NetworksListFragment) StringBuilders.getPrimaryFragment(activity.navHostFragment, 0)).stopWaiting();
        } else {
            ((CloudV2NetworkTokenFragment) StringBuilders.getPrimaryFragment(activity.navHostFragment, 0)).showTokenForm();
        }
    }
}
