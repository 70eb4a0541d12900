/*
 * Click handler that calls commitChanges(false) on the activity. The state observer sets it as the
 * toolbar listener when entering SENSOR_CONFIGURATION.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.commitChanges(false);
    }
}
