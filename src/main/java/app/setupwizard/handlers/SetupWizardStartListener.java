/*
 * Start click handler that only switches the setup wizard activity into its loading state through
 * showLoadingState; it starts no work itself.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class SetupWizardStartListener implements android.view.View.OnClickListener {


    public final SetupWizardActivity activity;

    public SetupWizardStartListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoadingState();
    }
}
