/*
 * Click handler for the retry button that dismisses the activity's dialog. The clicked view is
 * ignored, so any view may share one instance.
 */
package app.setupwizard.handlers;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class DismissRetryDialogClickListener implements View.OnClickListener
{
    public final SetupWizardActivity activity;

    public DismissRetryDialogClickListener(SetupWizardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.dialog.dismiss();
    }
}
