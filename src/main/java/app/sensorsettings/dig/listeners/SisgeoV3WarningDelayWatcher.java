/*
 * Shows or hides the fragment's delay warning as the warning delay text changes. The warning
 * appears when either delay field holds something other than empty or "0".
 */
package app.sensorsettings.dig.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoV3ConfigurationFragment;

public class SisgeoV3WarningDelayWatcher implements TextWatcher {

    public final DigSisgeoV3ConfigurationFragment fragment;

    public SisgeoV3WarningDelayWatcher(DigSisgeoV3ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        final DigSisgeoV3ConfigurationFragment thiz = fragment;
        // The typed text and the other field are both checked, so clearing one field keeps the
        // warning while the other still has a value. The test is an exact string match, so "00"
        // counts as non-zero.
        thiz.showDelayWarning((!charSequence.toString().isEmpty() && !charSequence.toString().equals("0"))
                || (!thiz.binding.valueInput.getText().toString().isEmpty() && !thiz.binding.valueInput.getText().toString().equals("0")));
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
