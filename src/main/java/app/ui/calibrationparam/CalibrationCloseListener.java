/*
 * Click handler that closes the calibration parameters screen by finishing the activity it was
 * built with, whatever view was clicked; no result is set before finishing.
 */
package app.ui.calibrationparam;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.calibrationparam.CalibrationParametersActivity;

/**
 * Listener for close button - just finishes the activity.
 */
public final class CalibrationCloseListener implements View.OnClickListener {

    public final CalibrationParametersActivity activity;

    public CalibrationCloseListener(final CalibrationParametersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.finish();
    }
}
