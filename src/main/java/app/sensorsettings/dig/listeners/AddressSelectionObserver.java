/*
 * Receives the chosen configuration id and stores it as configId, together with the maximum sensor
 * count for the current sensor type and that id as maxAddress; AddAddressClickListener reads both,
 * and a null value leaves both untouched.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.AddressesListFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;

public final class AddressSelectionObserver implements Observer<Integer> {
    public final AddressesListFragment fragment;
    public AddressSelectionObserver(AddressesListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Integer address) {
        if(address != null ) {
            fragment.configId = address;
            fragment.maxAddress = DigNode.getMaxSensorsAllowed(fragment.typeOfSensor, address);
        }
    }
}
