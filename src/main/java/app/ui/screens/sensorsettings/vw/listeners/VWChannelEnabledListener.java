/*
 * Applies a VW channel's enable switch. It enables the sweep spinner and the start, stop and name
 * inputs to match, and shows the start and stop frequency layouts only when the channel is enabled
 * with sweep SWEEP_CUSTOM. It then records the state in channelConfig.enabled and refreshes the
 * loading and keep-screen-on flags.
 */
package app.ui.screens.sensorsettings.vw.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.vw.VWChannelConfigurationFragment;
import com.brivano.ls.lib.nodes.vw.VWNode;

public final class VWChannelEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public final VWChannelConfigurationFragment fragment;

    public VWChannelEnabledListener(VWChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.binding.sweepSpinner.setEnabled(isChecked);
        // Visibility is computed from isChecked, because channelConfig.enabled is only written
        // below. channelConfig.sweep must be non-null here, since equals is called on it. Enabling
        // a channel whose sweep is not SWEEP_CUSTOM keeps both layouts gone.
        fragment.binding.stopFrequencyLayout.setVisibility(isChecked && fragment.channelConfig.sweep.equals(VWNode.Sweep.SWEEP_CUSTOM) ? View.VISIBLE : View.GONE);
        fragment.binding.startFrequencyLayout.setVisibility(isChecked && fragment.channelConfig.sweep.equals(VWNode.Sweep.SWEEP_CUSTOM) ? View.VISIBLE : View.GONE);
        fragment.channelConfig.enabled = isChecked;
        fragment.binding.startFrequencyInput.setEnabled(isChecked);
        fragment.binding.stopFrequencyInput.setEnabled(isChecked);
        fragment.binding.nameInput.setEnabled(isChecked);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
        fragment.viewModel.setKeepScreenOn(fragment.channelConfig.enabled);
    }
}
