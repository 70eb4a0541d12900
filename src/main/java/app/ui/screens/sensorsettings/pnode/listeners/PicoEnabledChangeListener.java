/*
 * Applies a channel's enable switch. It stores the state in channelConfig.enabled and enables or
 * disables the input layout, container and button to match. It then sets the view model's loading
 * flag from hasValidConfig() and its keep-screen-on flag from the new enabled state.
 */
package app.ui.screens.sensorsettings.pnode.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.pnode.PicoChannelConfigurationFragment;

public final class PicoEnabledChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PicoChannelConfigurationFragment fragment;

    public PicoEnabledChangeListener(PicoChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.channelConfig.enabled = isChecked;
        fragment.binding.inputLayout.setEnabled(isChecked);
        fragment.binding.layoutContainer.setEnabled(isChecked);
        fragment.binding.button.setEnabled(isChecked);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
        fragment.viewModel.setKeepScreenOn(fragment.channelConfig.enabled);
    }
}
