/*
 * Forwards each click to the activity's l method; the clicked view is not used, and the activity
 * is fixed at construction.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class WizardStepClickListener implements View.OnClickListener
{
    public final SetupWizardActivity activity;

    public WizardStepClickListener(SetupWizardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.l();
    }
}
