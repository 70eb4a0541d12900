/*
 * Cancel button of the new-version dialog: it dismisses the dialog and calls routeToNextScreen,
 * the same step AppUpdateObserver takes when no update is available.
 */
package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

public final class SkipUpdateClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;
    public final f.b.c.g_2 dialog;

    public SkipUpdateClickListener(WelcomeScreenActivity activity, f.b.c.g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WelcomeScreenActivity activity = this.activity;
        f.b.c.g_2 dialog = this.dialog;
        dialog.dismiss();
        activity.routeToNextScreen();
    }
}
