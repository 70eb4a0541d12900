/*
 * Click handler that calls the navigator's openRalbeVanTestWithCloud with the view model's
 * cloudEmail, cloudPassword, samplingMode and location, applies a slide transition, and dismisses
 * the dialog last.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class SetupWizardPreviousListener implements View.OnClickListener {

    public final SetupWizardActivity activity;

    public SetupWizardPreviousListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigator.openRalbeVanTestWithCloud(
                activity.viewModel.cloudEmail, activity.viewModel.cloudPassword,
                activity.viewModel.samplingMode, activity.viewModel.location);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        activity.dialog.dismiss();
    }
}
