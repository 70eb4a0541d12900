package app.sensorsettings.dig.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoLegacyConfigurationFragment;

public final class SisgeoLegacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DigSisgeoLegacyConfigurationFragment fragment;

    public SisgeoLegacyCheckListener(DigSisgeoLegacyConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        final DigSisgeoLegacyConfigurationFragment thiz = fragment;
        // Off stores 0. On re-reads the input in tenths, so "12.5" stores 125. Empty or malformed
        // text throws NumberFormatException.
        if (!z) {
            thiz.sensorConfig.powerSupply = 0;
        } else {
            thiz.sensorConfig.powerSupply = Math.round(Float.parseFloat(thiz.binding.powerSupplyInput.getText().toString()) * 10.0f);
        }
        // The label, unit and input always follow the switch together.
        int i = View.VISIBLE;
        thiz.binding.powerSupplyLabel.setVisibility(z ? i : View.GONE);
        thiz.binding.powerSupplyUnitLabel.setVisibility(z ? i : View.GONE);
        int i2 = View.GONE;
        if (z) {
            i2 = i;
        }
        thiz.binding.powerSupplyInput.setVisibility(i2);
    }
}
