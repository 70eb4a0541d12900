package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

/**
 * Positive button of the "radio disabled" dialog: closes it and starts the setup wizard.
 */
public final class RunSetupWizardListener implements View.OnClickListener {
    public final MainActivity activity;

    public RunSetupWizardListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
        activity.navigator.openSetupWizard();
    }
}
