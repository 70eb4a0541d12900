/*
 * Dialog click handler: isNetworkTokenRequired decides whether the fragment at index 0 of the nav
 * host is treated as a CloudV2LoginFragment that shows its login form or a CloudV1LoginFragment
 * that shows loading, and the dialog is dismissed afterwards.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.CloudV1LoginFragment;
import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import app.util.StringBuilders;

public final class CloudLoginListener implements View.OnClickListener {

    public final SetupWizardActivity activity;

    public CloudLoginListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast must match the fragment actually shown; a mismatch with the flag throws
        // ClassCastException before the dialog is dismissed.
        if (activity.viewModel.isNetworkTokenRequired) {
            ((CloudV2LoginFragment) StringBuilders.getPrimaryFragment(activity.navHostFragment, 0)).showLoginForm();
        } else {
            ((CloudV1LoginFragment) StringBuilders.getPrimaryFragment(activity.navHostFragment, 0)).showLoading();
        }
        activity.dialog.dismiss();
    }
}
