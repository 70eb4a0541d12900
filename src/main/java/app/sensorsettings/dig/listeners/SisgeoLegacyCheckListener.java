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
        // text keeps the current value.
        if (!z) {
            thiz.sisgeoConfig.thirdSetting = 0;
        } else {
            try {
                thiz.sisgeoConfig.thirdSetting = Math.round(Float.parseFloat(thiz.binding.buttonInput.getText().toString()) * 10.0f);
            } catch (NumberFormatException e) {
                // Keep the current value until the input holds a number.
            }
        }
        // The label, unit and input always follow the switch together.
        int i = View.VISIBLE;
        thiz.binding.inputLayout.setVisibility(z ? i : View.GONE);
        thiz.binding.labelText.setVisibility(z ? i : View.GONE);
        int i2 = View.GONE;
        if (z) {
            i2 = i;
        }
        thiz.binding.buttonInput.setVisibility(i2);
    }
}
