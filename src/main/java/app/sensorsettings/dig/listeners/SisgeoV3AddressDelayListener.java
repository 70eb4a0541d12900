/*
 * Handles a Boolean validation result for the value input on the Sisgeo V3 screen. True parses the
 * text as an int into sisgeoConfig.firstSetting; false puts an error on the input that ends in "
 * 255" and leaves the setting unchanged.
 */
package app.sensorsettings.dig.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoV3ConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;

public final class SisgeoV3AddressDelayListener implements f.q.o_2 {
    public final DigSisgeoV3ConfigurationFragment fragment;

    public SisgeoV3AddressDelayListener(DigSisgeoV3ConfigurationFragment digSisgeoV3ConfigurationFragment) {
        this.fragment = digSisgeoV3ConfigurationFragment;
    }

    @Override
    public final void c(Object obj) {
        DigSisgeoV3ConfigurationFragment digSisgeoV3ConfigurationFragment = this.fragment;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        DigNode.TypeOfSensor typeOfSensor = DigSisgeoV3ConfigurationFragment.TYPE_OF_SENSOR;
        if (booleanValue) {
            // The value is stored as typed, with no scaling, unlike the decimals input, which is
            // stored in tenths.
            digSisgeoV3ConfigurationFragment.sisgeoConfig.firstSetting = (Integer.parseInt(digSisgeoV3ConfigurationFragment.binding.valueInput.getText().toString()));
            return;
        }
        digSisgeoV3ConfigurationFragment.binding.valueInput.setError(digSisgeoV3ConfigurationFragment.y(R.string.warning_and_address_delay_max_value_warning) + " 255");
    }
}
