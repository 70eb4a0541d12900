/*
 * On any click, calls the activity's showLoadingState; the clicked view is ignored, so one
 * instance can serve several views.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class ResetWizardClickListener implements View.OnClickListener
{
    public final SetupWizardActivity activity;

    public ResetWizardClickListener(SetupWizardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.showLoadingState();
    }
}
