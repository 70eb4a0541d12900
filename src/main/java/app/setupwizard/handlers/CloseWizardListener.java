/*
 * Click handler that dismisses the activity's dialog and then finishes the setup wizard activity;
 * the dialog goes first so it is not left showing on a finishing activity.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class CloseWizardListener implements android.view.View.OnClickListener {

    public final SetupWizardActivity activity;

    public CloseWizardListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
