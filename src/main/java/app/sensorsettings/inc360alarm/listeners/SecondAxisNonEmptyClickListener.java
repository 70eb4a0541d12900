/*
 * Handles a tap on a second-axis control by calling the fragment's incrementValue for the bound
 * input and the shared axisIClicked reference. It does so only when the input holds some text.
 */
package app.sensorsettings.inc360alarm.listeners;

import android.view.View;
import android.widget.EditText;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;

import java.util.concurrent.atomic.AtomicReference;

public final class SecondAxisNonEmptyClickListener implements View.OnClickListener {
    public final INC360AlarmAxisConfigurationFragment axisFragment;
    public final EditText input;
    public final AtomicReference axisIClicked;

    public SecondAxisNonEmptyClickListener(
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
        // Blank text is skipped, so incrementValue never sees an empty field. Any other text,
        // numeric or not, is passed on.
        if (!input.getText().toString().isEmpty()) {
            axisFragment.incrementValue(input, axisIClicked);
        }
    }

}
