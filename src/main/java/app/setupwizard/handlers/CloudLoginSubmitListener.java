/*
 * Submit click handler: isNetworkTokenRequired decides whether the nav host's fragment at index 0
 * is a CloudV2LoginFragment, told to show its login form, or a CloudV1LoginFragment, told to show
 * loading; the dialog is dismissed last.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.CloudV1LoginFragment;
import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import app.util.StringBuilders;

public final class CloudLoginSubmitListener implements android.view.View.OnClickListener {

    public final SetupWizardActivity activity;

    public CloudLoginSubmitListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fragment's real type must agree with this flag, or the cast throws
        // ClassCastException and the dialog stays open.
        if (activity.viewModel.isNetworkTokenRequired) {
            ((CloudV2LoginFragment) StringBuilders.getPrimaryFragment(activity.navHostFragment, 0)).showLoginForm();
        } else {
            ((CloudV1LoginFragment) StringBuilders.getPrimaryFragment(activity.navHostFragment, 0)).showLoading();
        }
        activity.dialog.dismiss();
    }
}
