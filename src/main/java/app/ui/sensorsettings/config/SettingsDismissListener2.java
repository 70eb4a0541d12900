/*
 * Click handler that only dismisses the activity's current dialog. ErrorStateObserver passes it
 * for case 6, the advanced-configuration error that is not applied.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SettingsDismissListener2 implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsDismissListener2(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
