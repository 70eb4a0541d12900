/*
 * Click handler that only dismisses the dialog held by the sensor settings activity. It leaves the
 * screen state and any stored result untouched.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public DialogDismissListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
