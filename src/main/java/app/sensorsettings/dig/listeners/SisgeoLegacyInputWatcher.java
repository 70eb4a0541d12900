/*
 * On each change to the watched input, decides whether it or the second input holds a nonzero
 * entry and passes that to the fragment's delay warning. The before and after callbacks do
 * nothing.
 */
package app.sensorsettings.dig.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoLegacyConfigurationFragment;

public class SisgeoLegacyInputWatcher implements TextWatcher {
    public final DigSisgeoLegacyConfigurationFragment fragment;
    public SisgeoLegacyInputWatcher(DigSisgeoLegacyConfigurationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hasPowerSupply = false;
        // The test is on text, not numbers: an empty field and "0" count as no value, while "00"
        // or "0.0" count as set. Either field being set is enough.
        if (!s.toString().isEmpty() && !s.toString().equals("0")
                || !fragment.binding.secondInput.getText().toString().isEmpty() && !fragment.binding.secondInput.getText().toString().equals("0")) {
            hasPowerSupply = true;
        }
        fragment.showDelayWarning(hasPowerSupply);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
