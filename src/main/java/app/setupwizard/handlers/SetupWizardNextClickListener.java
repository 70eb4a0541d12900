/*
 * Next click handler that dismisses the dialog, then either calls the activity's navigateToNext
 * when a network token is required or follows the nav action from the CloudV1LoginFragment to the
 * network size fragment.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class SetupWizardNextClickListener implements android.view.View.OnClickListener {

    public final SetupWizardActivity activity;

    public SetupWizardNextClickListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        if (activity.viewModel.isNetworkTokenRequired) {
            activity.navigateToNext();
        } else {
            // Navigation throws IllegalArgumentException if the current destination has no such
            // action, so this branch only works while the cloud v1 login destination is shown.
            activity.navController.navigate(
                    R.id.action_CloudV1LoginFragment_to_networkSizeFragment);
        }
    }
}
