package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.NetworkIdFragment;

/**
 * Checks the edge network ID field: only a whole number from 1 up to the largest int is taken as
 * the network ID; anything else is refused with an error on the field.
 */
public class NetworkIdValidationWatcher implements TextWatcher {

    public final NetworkIdFragment fragment;

    public NetworkIdValidationWatcher(NetworkIdFragment networkIdFragment) {
        super();
        this.fragment = networkIdFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Integer networkId = null;
        try {
            networkId = Integer.valueOf(s.toString().trim());
        } catch (NumberFormatException e) {
            // Empty text, letters or a value beyond the int range leave networkId null.
        }

        // updateValidity reads the field's own error, so a refused ID keeps Next hidden.
        if (networkId == null || networkId <= 0) {
            fragment.binding.editText.setError(fragment.y(R.string.invalid_network_id));
        } else {
            fragment.viewModel.slotTime = networkId;
            fragment.binding.editText.setError(null);
        }

        NetworkIdFragment.updateValidity(fragment);
    }
}
