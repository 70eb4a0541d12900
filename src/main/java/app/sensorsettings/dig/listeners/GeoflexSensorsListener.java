/*
 * Stores a received address list on the Geoflex fragment. The same List instance goes to both
 * addresses and sensorConfig.channels, with no copy taken, so the two fields stay one list.
 */
package app.sensorsettings.dig.listeners;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeoflexConfigurationFragment;

import java.util.List;

public final class GeoflexSensorsListener implements f.q.o_2 {
    public final DigGeoflexConfigurationFragment fragment;

    public GeoflexSensorsListener(DigGeoflexConfigurationFragment digGeoflexConfigurationFragment) {
        this.fragment = digGeoflexConfigurationFragment;
    }

    @Override
    public final void c(Object obj) {
        DigGeoflexConfigurationFragment digGeoflexConfigurationFragment = this.fragment;
        List<Integer> list = (List) obj;
        digGeoflexConfigurationFragment.addresses = list;
        digGeoflexConfigurationFragment.sensorConfig.channels = list;
    }
}
