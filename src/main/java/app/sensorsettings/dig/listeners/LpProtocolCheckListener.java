/*
 * Selects the low-power measurand protocol when its radio button becomes checked. It shows the
 * low-power note and info icon and records the protocol on both the fragment and its sensor
 * configuration.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMeasurandConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigMeasurandConfig;

public final class LpProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DigMeasurandConfigurationFragment fragment;

    public LpProtocolCheckListener(DigMeasurandConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        final DigMeasurandConfigurationFragment thiz = fragment;
        // Unchecked events are ignored; the regular protocol listener handles switching back.
        if (z) {
            thiz.binding.tvLowPower.setVisibility(View.VISIBLE);
            thiz.binding.ivInfo.setVisibility(View.VISIBLE);
            DigMeasurandConfig.MeasurandProtocol measurandProtocol = DigMeasurandConfig.MeasurandProtocol.LP;
            thiz.measurandProtocol = measurandProtocol;
            // The two radio buttons are separate views, so the other one is unchecked here to keep
            // a single choice.
            thiz.binding.rbRegularProtocol.setChecked(false);
            thiz.viewModel.applyingSettings = false;
            // The same enum value goes to both places, so later sends and the saved configuration
            // agree.
            thiz.sensorConfig.protocol = measurandProtocol;
        }
    }
}
