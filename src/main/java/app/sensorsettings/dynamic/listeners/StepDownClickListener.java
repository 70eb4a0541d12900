/*
 * Handles a tap on a decrement control by calling the fragment's adjustValue. It passes the input,
 * limits and step fixed at construction, so each instance serves exactly one field.
 */
package app.sensorsettings.dynamic.listeners;

import android.view.View;
import android.widget.EditText;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dynamic.DynamicConfigurationFragment;

public final class StepDownClickListener implements View.OnClickListener {
    public final DynamicConfigurationFragment fragment;
    public final EditText input;
    public final int minValue;
    public final int maxValue;
    public final double step;

    public StepDownClickListener(
        DynamicConfigurationFragment fragment,
        EditText input,
        int minValue,
        int maxValue,
        double step
    ) {
        this.fragment = fragment;
        this.input = input;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }

    @Override

    public void onClick(View v) {
        // false selects the downward direction. StepUpClickListener makes the same call with true.
        fragment.adjustValue(input, minValue, maxValue, step, false);
    }
}
