/*
 * Click handler that closes the sensor settings activity's dialog and nothing else. The current
 * screen state is left as it was.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public DismissDialogClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
