/*
 * Click handler for the calibration entry. It passes the navigator's current activity and the
 * CalibrationParametersActivity class to g.a.a.a.a.z, reading the navigator at click time rather
 * than at construction.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.calibrationparam.CalibrationParametersActivity;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class OpenCalibrationListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenCalibrationListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        g.a.a.a.a.z(activity.navigator.activity, CalibrationParametersActivity.class);
    }
}
