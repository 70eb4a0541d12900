/*
 * Stores a received address list on the Geosense fragment. The same List instance goes to both
 * addresses and sensorConfig.channels, with no copy taken, so the two fields stay one list.
 */
package app.sensorsettings.dig.listeners;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeosenseConfigurationFragment;

import java.util.List;

public final class GeosenseSensorsListener implements f.q.o_2 {
    public final DigGeosenseConfigurationFragment fragment;

    public GeosenseSensorsListener(DigGeosenseConfigurationFragment digGeosenseConfigurationFragment) {
        this.fragment = digGeosenseConfigurationFragment;
    }

    @Override
    public final void c(Object obj) {
        DigGeosenseConfigurationFragment digGeosenseConfigurationFragment = this.fragment;
        List<Integer> list = (List) obj;
        digGeosenseConfigurationFragment.addresses = list;
        digGeosenseConfigurationFragment.sensorConfig.channels = list;
    }
}
