/*
 * Handles a Boolean validation result for the second input on the legacy Sisgeo screen. True
 * parses the text as an int into sisgeoConfig.secondSetting; false puts an error on the input that
 * ends in " 255" and leaves the setting unchanged.
 */
package app.sensorsettings.dig.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoLegacyConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;

public final class SisgeoLegacyDelayListener implements f.q.o_2 {
    public final DigSisgeoLegacyConfigurationFragment fragment;

    public SisgeoLegacyDelayListener(DigSisgeoLegacyConfigurationFragment digSisgeoLegacyConfigurationFragment) {
        this.fragment = digSisgeoLegacyConfigurationFragment;
    }

    @Override
    public final void c(Object obj) {
        DigSisgeoLegacyConfigurationFragment digSisgeoLegacyConfigurationFragment = this.fragment;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        DigNode.TypeOfSensor typeOfSensor = DigSisgeoLegacyConfigurationFragment.TYPE_OF_SENSOR;
        if (booleanValue) {
            // Integer.parseInt takes whole numbers only, and the typed value is stored as is, with
            // no scaling to tenths.
            digSisgeoLegacyConfigurationFragment.sisgeoConfig.secondSetting = (Integer.parseInt(digSisgeoLegacyConfigurationFragment.binding.secondInput.getText().toString()));
            return;
        }
        digSisgeoLegacyConfigurationFragment.binding.secondInput.setError(digSisgeoLegacyConfigurationFragment.y(R.string.warning_and_address_delay_max_value_warning) + " 255");
    }
}
