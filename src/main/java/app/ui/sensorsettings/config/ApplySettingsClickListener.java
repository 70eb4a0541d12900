/*
 * Click handler that moves the sensor settings screen into the APPLY_SETTINGS state. When the
 * activity is showing a DIG sensor configuration, it first commits pending edits with the flag
 * false.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class ApplySettingsClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public ApplySettingsClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentState.equals(SensorSettingsViewModel.ScreenState.DIG_SENSOR_CONFIGURATION))
            activity.commitChanges(false);
        // When SensorSettingsStateObserver2 observes this value, its APPLY_SETTINGS branch marks
        // the view model as applying and calls saveConfig.
        activity.viewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.APPLY_SETTINGS);
    }
}
