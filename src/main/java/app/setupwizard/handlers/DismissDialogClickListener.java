/*
 * Click handler that dismisses the activity's current dialog on any click, so the activity's
 * dialog field must be set before a click can arrive.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class DismissDialogClickListener implements View.OnClickListener
{
    public final SetupWizardActivity activity;

    public DismissDialogClickListener(SetupWizardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.dialog.dismiss();
    }
}
