package app.ui.sensorsettings.analog;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.analog.AnalogChannelConfigurationFragment;

/**
 * Keeps every channel input's enabled state in step with the channel switch.
 */
public final class AnalogEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public final AnalogChannelConfigurationFragment fragment;

    public AnalogEnabledListener(AnalogChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This is stored first so that hasValidConfig and the keep-screen-on flag below read the
        // new state.
        fragment.config.enabled = isChecked;

        fragment.binding.modeInput.setEnabled(isChecked);
        fragment.binding.timeInput.setEnabled(isChecked);
        fragment.binding.sipiSensorTypeInput.setEnabled(isChecked);
        fragment.binding.timeUnitInput.setEnabled(isChecked);
        fragment.binding.sampleRateInput.setEnabled(isChecked);
        fragment.binding.powerSupplyInput.setEnabled(isChecked);
        fragment.binding.configureButton.setEnabled(isChecked);

        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
        fragment.viewModel.setKeepScreenOn(fragment.config.enabled);
    }
}
