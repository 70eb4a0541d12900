/*
 * Fills both axis inputs from a one-shot pair of floats delivered through LiveData. The first
 * value goes to the first input and the second to the second.
 */
package app.sensorsettings.inc360alarm.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;

import app.ui.filters.SingleEvent;
import app.config.misc.FloatPair;

public final class AxisValuesObserver implements Observer<SingleEvent<FloatPair>> {
    public final INC360AlarmAxisConfigurationFragment axisFragment;

    @Override
    public void onChanged(SingleEvent<FloatPair> referenceValues) {
        // Yields the pair only on the first delivery. A repeat delivery of the same event gives
        // null, so the fields are left as they are.
        FloatPair floats = referenceValues.getIfNotHandled();
        if (floats != null) {
            // String.valueOf prints the float in its shortest form, for example 12.5f becomes
            // "12.5".
            axisFragment.binding.firstInput.getEditText().setText(String.valueOf(floats.first));
            axisFragment.binding.secondInput.getEditText().setText(String.valueOf(floats.second));
        }
    }

    public AxisValuesObserver(INC360AlarmAxisConfigurationFragment axisFragment) {
        this.axisFragment = axisFragment;
    }
}
