/*
 * Closes the calibration dialog on a tap without reading or storing anything.
 * AxisOffsetSaveClickListener, by contrast, dismisses only after saving.
 */
package app.sensorsettings.inc360alarm.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog calibrationDialog;

    @Override
    public void onClick(View v) {
        calibrationDialog.dismiss();
    }

    public DialogDismissClickListener(Dialog calibrationDialog) {
        this.calibrationDialog = calibrationDialog;
    }
}
