/*
 * Click handler that sets showAdvancedLiveData to false and then hides the activity's dialog
 * through setDialogVisible(false).
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SettingsClearFlagListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsClearFlagListener(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SensorSettingsActivity sensorSettingsActivity = this.activity;
        // The LiveData flag is cleared before the dialog is hidden.
        sensorSettingsActivity.viewModel.showAdvancedLiveData.setValue(Boolean.FALSE);
        sensorSettingsActivity.setDialogVisible(false);
    }
}
