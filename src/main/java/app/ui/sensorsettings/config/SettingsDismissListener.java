/*
 * Click handler that only dismisses the activity's current dialog. ErrorStateObserver uses it for
 * case 2, after it has reset the screen state.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SettingsDismissListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsDismissListener(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
