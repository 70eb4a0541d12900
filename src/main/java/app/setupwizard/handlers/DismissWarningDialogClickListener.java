/*
 * Keeps the activity it was built with and, on click, dismisses whatever dialog that activity's
 * dialog field holds at click time.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class DismissWarningDialogClickListener implements View.OnClickListener
{
    public final SetupWizardActivity activity;

    public DismissWarningDialogClickListener(SetupWizardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.dialog.dismiss();
    }
}
