/*
 * Stores each sensor type posted to the observed data on the addresses fragment and recomputes the
 * highest address that type allows.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.AddressesListFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;

public final class AddressesListObserver implements Observer {
    public final AddressesListFragment fragment;

    public AddressesListObserver(AddressesListFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onChanged(final Object obj) {
        final AddressesListFragment thiz = fragment;
        DigNode.TypeOfSensor typeOfSensor = (DigNode.TypeOfSensor) obj;
        thiz.typeOfSensor = typeOfSensor;
        // The limit depends on the fragment's current configId as well, so configId must already
        // be set when a type arrives.
        thiz.maxAddress = DigNode.getMaxSensorsAllowed(typeOfSensor, thiz.configId);
    }
}
