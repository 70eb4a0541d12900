package app.sensorsettings.inc360alarm.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;

import app.dig.message.Inc360AlarmMessage2;
import app.config.misc.FloatPair;
import app.ui.filters.SingleEvent;

import java.math.BigDecimal;

/**
 * Saves the calibration for one axis. It reads an upper and a lower value, turns them into
 * thresholds around offset, and publishes the pair as a one-shot event on the view model. It
 * stores the raw values in shared preferences under that axis's keys and closes the dialog. The
 * upper input is parsed before the lower one, so only the first bad field is marked.
 */
public final class AxisOffsetSaveClickListener implements View.OnClickListener {
    public final INC360AlarmAxisConfigurationFragment axisFragment;
    public final EditText input;
    public final EditText secondInput;
    public final float offset;
    public final String axis;
    public final Dialog calibrationDialog;

    public AxisOffsetSaveClickListener(
        INC360AlarmAxisConfigurationFragment axisFragment,
        EditText input,
        EditText secondInput,
        float offset,
        String axis,
        Dialog calibrationDialog
    ) {
        this.axisFragment = axisFragment;
        this.input = input;
        this.secondInput = secondInput;
        this.offset = offset;
        this.axis = axis;
        this.calibrationDialog = calibrationDialog;
    }

    @Override
    public void onClick(View v) {
        // Both inputs must hold numbers. Text that is not a number marks its field in error and
        // returns before anything is published or saved.
        float upperValue;
        float lowerValue;
        try {
            upperValue = Float.parseFloat(input.getText().toString());
        } catch (NumberFormatException e) {
            input.setError("Invalid number");
            return;
        }
        try {
            lowerValue = Float.parseFloat(secondInput.getText().toString());
        } catch (NumberFormatException e) {
            secondInput.setError("Invalid number");
            return;
        }
        // Thresholds rounded half up to two decimals
        float upperThreshold = new BigDecimal(Float.toString(upperValue + offset)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // The lower value counts down from offset. Example: offset 1 and lower 0.125 give 0.875,
        // which becomes 0.88.
        float lowerThreshold = new BigDecimal(Float.toString(offset - lowerValue)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // SingleEvent lets an observer take the pair once through getIfNotHandled, the same
        // pattern AxisValuesObserver uses.
        axisFragment.viewModel.digCommandLiveData.setValue(new SingleEvent<>(new FloatPair(upperThreshold, lowerThreshold)));
        // Preferences keep the values as typed, not the thresholds computed from them.
        SharedPreferences.Editor preferenceEditor = axisFragment.preferences.edit();
        // An axis matching none of the three labels stores nothing, but the thresholds are still
        // published and the dialog still closes.
        if (axis.equals(Inc360AlarmMessage2.axisXLabel)) {
            preferenceEditor.putFloat("PREF_UPPER_THRESHOLD_OFFSET_AXIS_X", upperValue);
            preferenceEditor.putFloat("PREF_LOWER_THRESHOLD_OFFSET_AXIS_X", lowerValue);
        } else if (axis.equals(Inc360AlarmMessage2.axisYLabel)) {
            preferenceEditor.putFloat("PREF_UPPER_THRESHOLD_OFFSET_AXIS_Y", upperValue);
            preferenceEditor.putFloat("PREF_LOWER_THRESHOLD_OFFSET_AXIS_Y", lowerValue);
        } else if (axis.equals(Inc360AlarmMessage2.axisZLabel)) {
            preferenceEditor.putFloat("PREF_UPPER_THRESHOLD_OFFSET_AXIS_Z", upperValue);
            preferenceEditor.putFloat("PREF_LOWER_THRESHOLD_OFFSET_AXIS_Z", lowerValue);
        }
        // apply commits the edits in memory at once and writes them to disk in the background.
        preferenceEditor.apply();
        // Reached only when both inputs parsed. On an error the dialog stays open for correction.
        calibrationDialog.dismiss();
    }
}
