package app.sensorsettings.dig.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGenericModBusConfigurationFragment;

public final class ModBusEnableListener implements CompoundButton.OnCheckedChangeListener {
    public final DigGenericModBusConfigurationFragment fragment;

    public ModBusEnableListener(DigGenericModBusConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        final DigGenericModBusConfigurationFragment thiz = fragment;
        // Off stores depth 0. On re-reads the input in tenths, so "3.5" stores 35. Empty or
        // malformed text keeps the current depth.
        if (!z) {
            thiz.sensorConfig.depth = 0;
        } else {
            try {
                thiz.sensorConfig.depth = Math.round(Float.parseFloat(thiz.binding.editText.getText().toString()) * 10.0f);
            } catch (NumberFormatException e) {
                // Keep the current depth until the input holds a number.
            }
        }
        // The label, unit and input are always shown or hidden together with the switch.
        int i = View.VISIBLE;
        thiz.binding.inputLayout.setVisibility(z ? i : View.GONE);
        thiz.binding.label.setVisibility(z ? i : View.GONE);
        int i2 = View.GONE;
        if (z) {
            i2 = i;
        }
        thiz.binding.editText.setVisibility(i2);
    }
}
