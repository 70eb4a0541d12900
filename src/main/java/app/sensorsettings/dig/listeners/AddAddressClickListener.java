/*
 * Handles the add button on the address list: it reads the typed address, clears the input, then
 * either sets an error on the input, rewrites the entry being edited, or appends a new chip if the
 * sensor type's limit allows. All state lives on AddressesListFragment: the binding views,
 * addressValues, editingAddress, spareCounter, nextAddressNumber and configId. A successful edit
 * pushes addressValues to viewModel.modbusConfigsLiveData. New addresses go through
 * fragment.addAddressChip, and afterwards the chip icon is set from nextAddressNumber.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.AddressesListFragment;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigNode;

import java.math.BigInteger;

public final class AddAddressClickListener implements View.OnClickListener {
    public final AddressesListFragment fragment;
    public AddAddressClickListener(AddressesListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(final View view) {
        final String address = fragment.binding.addressInput.getText().toString();
        // The input is cleared before any check, so on an error the typed text is gone and only
        // the error message stays on the field.
        fragment.binding.addressInput.setText("");
        // Checks run in order: empty, range, edit, add. The range check uses BigInteger, so a long
        // value such as 3000000000 parses and compares above 2147483647 without overflow.
        // Integer.parseInt is reached only after that check. A non-numeric string is not caught
        // here.
        if (address.isEmpty())
            fragment.binding.addressInput.setError(fragment.t().getString(R.string.error_empty_address));
        else if(new BigInteger(address).compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0)
            fragment.binding.addressInput.setError(fragment.t().getString(R.string.address_out_of_range));
        else if (fragment.editingAddress) {
            // With editingAddress set, the address replaces the entry at spareCounter - 1 instead of
            // adding a chip.
            if(DigNode.isValidSensorCount(fragment.typeOfSensor,Integer.parseInt(address))) {
                fragment.firstChip.setText(address);
                fragment.firstChip.setChecked(false);
                fragment.editingAddress = false;
                fragment.addressValues.set(fragment.spareCounter - 1, Integer.parseInt(address));
                fragment.viewModel.modbusConfigsLiveData.setValue(fragment.addressValues);
            }
            else {
                // On an invalid count, editingAddress stays true and the chip shows the icon for
                // spareCounter again. numberIcons is indexed from one, so spareCounter 1 uses
                // numberIcons[0].
                fragment.binding.addressChip.setChipIconResource(fragment.numberIcons[fragment.spareCounter - 1]);
                fragment.binding.addressInput.setError(fragment.t().getString(R.string.address_out_of_range));
            }
        }
        else {

            // Checks if the device supports more addresses
            int maxSensors = 50;
            // The limit depends on the enum ordinal. Ordinals 0, 2 and 4 keep 50, while 1 and 3
            // get 30. Ordinal 5 reads a per-configuration limit for configId, which
            // AddressSelectionObserver sets. Ordinal 6 gets 100, and any other ordinal throws.
            // Reordering the enum changes these limits.
            switch (fragment.typeOfSensor.ordinal()) {
                case 0:
                case 2:
                case 4:
                    break;
                case 1:
                case 3:
                    maxSensors = 30;
                    break;
                case 5:
                    maxSensors = DigNode.getGenericModbusMaxSensors(fragment.configId);
                    break;
                case 6:
                    maxSensors = 100;
                    break;
                default:
                    throw new LsRuntimeException("Error while checking max sensors allowed");
            }
            // The comparison is strict: with a limit of 30, a list of 29 accepts one more, and a
            // list of 30 is refused.
            boolean isValidAddressCount = fragment.addressValues.size() < maxSensors;

            // Check if the device is below the maximum allowed
            // if not, display error message with the maximum addresses allowed
            if(isValidAddressCount){
                fragment.addAddressChip(address);
            }
            else {
                // The number in the message is fragment.maxAddress, which AddressSelectionObserver
                // sets, not the local maxSensors.
                final String errorMsg = fragment.t().getString(R.string.error_max_addresses_exceeded)
                        + " " + fragment.maxAddress
                        + " " + fragment.t().getString(R.string.addresses);
                fragment.binding.addressInput.setError(errorMsg);
            }
            // Runs after both the add and the limit error. nextAddressNumber must be at least 1
            // here, or the index is negative.
            fragment.binding.addressChip.setChipIconResource(fragment.numberIcons[fragment.nextAddressNumber - 1]);
        }
    }
}
