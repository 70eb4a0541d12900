/*
 * Click handler that returns the screen state to SENSOR_SETTINGS and dismisses the activity's
 * dialog. ErrorStateObserver uses it for the error in case 1.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SensorSettingsTabListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SensorSettingsTabListener(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SensorSettingsActivity sensorSettingsActivity = this.activity;
        // The state is set before the dialog closes, so observers switch screens while the dialog
        // is still showing.
        sensorSettingsActivity.viewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.SENSOR_SETTINGS);
        sensorSettingsActivity.dialog.dismiss();
    }
}
