/*
 * Holds the activity passed at construction and hands every click to its closeWithCode. It differs
 * from SettingsErrorRetryListener only in the code it passes.
 */
package app.ui.sensorsettings.config;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

/**
 * Click handler that closes the activity with RESULT_CANCELED.
 */
public final class SettingsResetListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsResetListener(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Activity.RESULT_CANCELED is the platform constant 0.
        this.activity.closeWithCode(Activity.RESULT_CANCELED);
    }
}
