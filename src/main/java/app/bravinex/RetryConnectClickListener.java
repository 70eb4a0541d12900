/*
 * Handles the retry button of the node-instance error dialog; its only action is restartActivity
 * on the welcome screen.
 */
package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

public final class RetryConnectClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;

    public RetryConnectClickListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.restartActivity();
    }
}
