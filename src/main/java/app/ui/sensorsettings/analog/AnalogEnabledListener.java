/*
 * Applies the channel's enable switch. It stores the state in config.enabled and enables or
 * disables six input layouts and the wiring button together. It then sets the view model's loading
 * flag from hasValidConfig and keeps the screen on only while the channel is enabled.
 */
package app.ui.sensorsettings.analog;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.analog.AnalogChannelConfigurationFragment;

public final class AnalogEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public final AnalogChannelConfigurationFragment fragment;

    public AnalogEnabledListener(AnalogChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.config.enabled = isChecked;

        fragment.binding.tilInputType.setEnabled(isChecked);
        fragment.binding.tilWarmupTime.setEnabled(isChecked);
        fragment.binding.tilTypeSensor.setEnabled(isChecked);
        fragment.binding.tilWarmupTimeUnits.setEnabled(isChecked);
        fragment.binding.tilNumSensors.setEnabled(isChecked);
        fragment.binding.tilOutputPower.setEnabled(isChecked);
        fragment.binding.btnWiring.setEnabled(isChecked);

        // This runs after config.enabled is written, so hasValidConfig sees the new state.
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
        fragment.viewModel.setKeepScreenOn(fragment.config.enabled);
    }
}
