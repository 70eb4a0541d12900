package app.ui.sensorsettings.config;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

/**
 * Click handler that closes the activity with RESULT_CANCELED, the same as SettingsResetListener.
 */
public final class SettingsRetryListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsRetryListener(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.closeWithCode(Activity.RESULT_CANCELED);
    }
}
