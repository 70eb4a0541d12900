/*
 * Selects the regular measurand protocol when its radio button becomes checked. It hides the
 * low-power note and info icon and records the protocol on both the fragment and its sensor
 * configuration.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMeasurandConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigMeasurandConfig;

public final class RegularProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DigMeasurandConfigurationFragment fragment;

    public RegularProtocolCheckListener(DigMeasurandConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        final DigMeasurandConfigurationFragment thiz = fragment;
        // Unchecked events are ignored; the low-power listener handles switching the other way.
        if (z) {
            thiz.binding.tvLowPower.setVisibility(View.GONE);
            thiz.binding.ivInfo.setVisibility(View.GONE);
            DigMeasurandConfig.MeasurandProtocol measurandProtocol = DigMeasurandConfig.MeasurandProtocol.REGULAR;
            thiz.measurandProtocol = measurandProtocol;
            // The two radio buttons are separate views, so the low-power one is unchecked here to
            // keep a single choice.
            thiz.binding.rbLowPowerProtocol.setChecked(false);
            thiz.viewModel.applyingSettings = false;
            // Storing the same enum value in both places keeps later protocol sends and the saved
            // configuration in step.
            thiz.sensorConfig.protocol = measurandProtocol;
        }
    }
}
