/*
 * Stores each posted Modbus address list on the fragment, and a copy of it as the sensor
 * configuration's channels.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGenericModBusConfigurationFragment;

import java.util.ArrayList;
import java.util.List;

public final class ModBusListObserver implements Observer {
    public final DigGenericModBusConfigurationFragment fragment;

    public ModBusListObserver(DigGenericModBusConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onChanged(Object obj) {
        final DigGenericModBusConfigurationFragment thiz = fragment;
        List<Integer> list = (List) obj;
        thiz.addressList = list;
        // Because of the copy, later changes to the list object do not reach channels, while
        // addressList still shares it.
        thiz.sensorConfig.channels = new ArrayList(list);
    }
}
