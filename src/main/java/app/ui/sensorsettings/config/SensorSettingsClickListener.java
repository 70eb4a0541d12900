/*
 * Click handler that switches the screen state to SENSOR_SETTINGS and then dismisses the
 * activity's dialog.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SensorSettingsClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SensorSettingsClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.viewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.SENSOR_SETTINGS);
        // LiveData's setValue notifies active observers synchronously, so the settings screen is
        // rebuilt before this dismiss runs.
        activity.dialog.dismiss();
    }
}
