/*
 * Opens the take-sample screen through the setup wizard activity's navigator when the bound view
 * is clicked, passing true for both of its flags.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class ActivateClickListener implements View.OnClickListener {
    public final SetupWizardActivity activity;

    public ActivateClickListener(SetupWizardActivity setupWizardActivity) {
        this.activity = setupWizardActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.navigator.openTakeSample(true, true);
    }
}
