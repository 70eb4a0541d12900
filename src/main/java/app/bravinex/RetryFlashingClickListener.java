/*
 * Positive button of the flashing-failure dialog; like the other retry listeners, it only calls
 * restartActivity on the welcome screen.
 */
package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

public final class RetryFlashingClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;

    public RetryFlashingClickListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.restartActivity();
    }
}
