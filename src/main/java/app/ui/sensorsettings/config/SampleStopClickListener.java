/*
 * Click handler that calls commitChanges(false) on the activity. The state observer installs it as
 * the toolbar listener when entering DIG_SENSOR_CONFIGURATION.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SampleStopClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SampleStopClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.commitChanges(false);
    }
}
