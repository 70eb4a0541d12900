/*
 * Stores a received address list on the Sisgeo V3 fragment. The same List instance goes to
 * addressesList and to sisgeoConfig.channels, and fourthSetting records how many addresses it
 * holds.
 */
package app.sensorsettings.dig.listeners;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoV3ConfigurationFragment;

import app.config.dig.DigSisgeoV3Config;

import java.util.List;

public final class SisgeoV3SensorsListener implements f.q.o_2 {
    public final DigSisgeoV3ConfigurationFragment fragment;

    public SisgeoV3SensorsListener(DigSisgeoV3ConfigurationFragment digSisgeoV3ConfigurationFragment) {
        this.fragment = digSisgeoV3ConfigurationFragment;
    }

    @Override
    public final void c(Object obj) {
        DigSisgeoV3ConfigurationFragment digSisgeoV3ConfigurationFragment = this.fragment;
        List<Integer> list = (List) obj;
        digSisgeoV3ConfigurationFragment.addressesList = list;
        DigSisgeoV3Config config = digSisgeoV3ConfigurationFragment.sisgeoConfig;
        config.channels = list;
        // The size is read once, so [3, 5, 9] stores 3, and later changes to the list do not
        // update fourthSetting.
        config.fourthSetting = list.size();
    }
}
