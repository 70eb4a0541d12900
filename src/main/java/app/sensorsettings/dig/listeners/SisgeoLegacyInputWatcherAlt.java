/*
 * Mirrors SisgeoLegacyInputWatcher for the other field: on each change it checks the watched text
 * and the first input, valueInput, for a nonzero entry and updates the delay warning.
 */
package app.sensorsettings.dig.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoLegacyConfigurationFragment;

public class SisgeoLegacyInputWatcherAlt implements TextWatcher {
    public final DigSisgeoLegacyConfigurationFragment fragment;
    public SisgeoLegacyInputWatcherAlt(DigSisgeoLegacyConfigurationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hasPowerSupply = false;
        // An empty field or exactly "0" counts as unset, and anything else counts as set,
        // including "00". Only one of the two fields needs to be set.
        if (!s.toString().isEmpty() && !s.toString().equals("0")
                || !fragment.binding.valueInput.getText().toString().isEmpty() && !fragment.binding.valueInput.getText().toString().equals("0")) {
            hasPowerSupply = true;
        }
        fragment.showDelayWarning(hasPowerSupply);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
