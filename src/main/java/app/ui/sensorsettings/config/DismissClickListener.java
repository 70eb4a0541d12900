/*
 * Click handler whose only effect is dismissing the activity's dialog. No state change, commit or
 * result code follows.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public DismissClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
