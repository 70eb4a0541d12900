/*
 * Click handler that only dismisses the activity's current dialog, and it does not change any
 * view-model state on its own.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SettingsDismissListener4 implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsDismissListener4(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
