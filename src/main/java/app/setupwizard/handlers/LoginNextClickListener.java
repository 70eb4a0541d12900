/*
 * On click, closes the activity's dialog and then leaves the login step, using the view model's
 * isNetworkTokenRequired flag to choose between the network-token screen and the navigator's next
 * step.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class LoginNextClickListener implements View.OnClickListener {
    public final SetupWizardActivity activity;

    public LoginNextClickListener(SetupWizardActivity setupWizardActivity) {
        this.activity = setupWizardActivity;
    }

    @Override
    public final void onClick(View v) {
        SetupWizardActivity setupWizardActivity = this.activity;
        // The dialog is dismissed before either branch runs, so it never stays open over the next
        // screen.
        setupWizardActivity.dialog.dismiss();
        if (setupWizardActivity.viewModel.isNetworkTokenRequired) {
            setupWizardActivity.navController.navigate(R.id.action_cloudV2LoginFragment_to_cloudV2NetworkTokenFragment);
        } else {
            setupWizardActivity.navigator.openRalbeVanTest(setupWizardActivity.viewModel.loginTenantId, setupWizardActivity.viewModel.cloudPassword, setupWizardActivity.viewModel.samplingMode, setupWizardActivity.viewModel.location);
            // Sets the slide animations for the transition the navigator call just made, so it has
            // to come after that call.
            setupWizardActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
