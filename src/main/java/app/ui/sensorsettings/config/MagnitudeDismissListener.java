/*
 * Click handler for the magnitude-data error dialog. It dismisses the activity's current dialog
 * and changes no view-model state.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class MagnitudeDismissListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public MagnitudeDismissListener(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity's dialog field is read when the click happens, so a null value there would
        // throw.
        this.activity.dialog.dismiss();
    }
}
