/*
 * Click handler that closes the sensor settings activity through closeWithCode, always passing the
 * fixed code -4, whatever view was clicked.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class SettingsErrorRetryListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public SettingsErrorRetryListener(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.closeWithCode(-4);
    }
}
