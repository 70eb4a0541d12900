/*
 * Clears the add chip's text whenever the address input changes. That includes the setText("")
 * done by AddAddressClickListener. The before and after callbacks do nothing.
 */
package app.sensorsettings.dig.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.AddressesListFragment;

public class AddressTextWatcher implements TextWatcher {

    public final AddressesListFragment fragment;
    public AddressTextWatcher(AddressesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passing null leaves the chip with empty text.
        fragment.binding.addressChip.setText(null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
