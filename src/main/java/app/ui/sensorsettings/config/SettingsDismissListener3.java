/*
 * Click handler that only dismisses the activity's current dialog. ErrorStateObserver passes it
 * for case 9, the custom-command error dialog.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SettingsDismissListener3 implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsDismissListener3(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
