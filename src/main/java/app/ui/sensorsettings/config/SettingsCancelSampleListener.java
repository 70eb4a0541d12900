/*
 * Click handler that calls applyAdvancedConfig(false) on the activity's view model and ignores the
 * clicked view.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SettingsCancelSampleListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsCancelSampleListener(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.viewModel.applyAdvancedConfig(false);
    }
}
