/*
 * Closes the activity's dialog helper and exits the app; FlashErrorStateObserver attaches it to
 * the unknown-node-type error, where no retry is offered.
 */
package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

public final class DismissAndCancelClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;

    public DismissAndCancelClickListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WelcomeScreenActivity activity = this.activity;
        activity.dialogHelper.dismiss();
        activity.navigator.exitApp();
    }
}
