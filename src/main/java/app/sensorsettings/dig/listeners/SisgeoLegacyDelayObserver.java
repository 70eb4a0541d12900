/*
 * Handles the delay validation result. When it is valid, the typed whole number is copied into
 * firstSetting. When it is invalid, a maximum-value warning is shown on the input instead.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoLegacyConfigurationFragment;

public final class SisgeoLegacyDelayObserver implements Observer {
    public final DigSisgeoLegacyConfigurationFragment fragment;

    public SisgeoLegacyDelayObserver(DigSisgeoLegacyConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onChanged(Object obj) {
        final DigSisgeoLegacyConfigurationFragment thiz = fragment;
        boolean booleanValue = (Boolean) obj;
        if (booleanValue) {
            // parseInt needs whole-number text: "30" stores 30.
            thiz.sisgeoConfig.firstSetting = Integer.parseInt(thiz.binding.valueInput.getText().toString());
            return;
        }
        StringBuilder append = new StringBuilder().append(thiz.y(R.string.warning_and_address_delay_max_value_warning)).append(" ");
        // The warning ends with the fixed limit 255, for example the warning text followed by "
        // 255".
        thiz.binding.valueInput.setError(append.append(255).toString());
    }
}
