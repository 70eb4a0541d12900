/*
 * Handles a tap on a second-axis control by calling the fragment's decrementValue with the bound
 * input and the shared axisIClicked reference. Unlike the incrementing listeners, it does not
 * check for empty text first.
 */
package app.sensorsettings.inc360alarm.listeners;

import android.view.View;
import android.widget.EditText;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;

import java.util.concurrent.atomic.AtomicReference;

public final class SecondAxisInputClickListener implements View.OnClickListener {
    public final INC360AlarmAxisConfigurationFragment axisFragment;
    public final EditText input;
    public final AtomicReference axisIClicked;

    public SecondAxisInputClickListener(
        INC360AlarmAxisConfigurationFragment axisFragment,
        EditText input,
        AtomicReference axisIClicked
    ) {
        this.axisFragment = axisFragment;
        this.input = input;
        this.axisIClicked = axisIClicked;
    }

    @Override

    public void onClick(View v) {
        // The fragment changes the value. This class only routes the tap.
        axisFragment.decrementValue(input, axisIClicked);
    }

}
