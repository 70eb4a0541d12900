/*
 * Back click handler that ends the setup wizard through the navigator with RESULT_OK, so leaving
 * by this button returns RESULT_OK to the caller, not RESULT_CANCELED.
 */
package app.setupwizard.handlers;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class SetupWizardBackListener implements android.view.View.OnClickListener {

    public final SetupWizardActivity activity;

    public SetupWizardBackListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigator.finishWithCode(Activity.RESULT_OK);
    }
}
