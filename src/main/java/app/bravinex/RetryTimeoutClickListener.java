/*
 * Positive button of the timeout error dialog; it only calls restartActivity, the same action as
 * RetryFlashingClickListener.
 */
package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

public final class RetryTimeoutClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;

    public RetryTimeoutClickListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.restartActivity();
    }
}
