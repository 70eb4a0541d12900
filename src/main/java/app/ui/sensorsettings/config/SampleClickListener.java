/*
 * Click handler that calls the activity's commitChanges with true. The sibling handlers
 * SampleStopClickListener and SettingsClickListener pass false instead.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SampleClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SampleClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.commitChanges(true);
    }
}
