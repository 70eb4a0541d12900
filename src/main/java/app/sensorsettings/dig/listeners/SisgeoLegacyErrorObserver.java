/*
 * Reacts to the power-supply validation code. A code of 0 stores the typed value, 1 shows an
 * invalid-format error with the filter minimum, and 2 shows the filter maximum.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoLegacyConfigurationFragment;

public final class SisgeoLegacyErrorObserver implements Observer {
    public final DigSisgeoLegacyConfigurationFragment fragment;

    public SisgeoLegacyErrorObserver(DigSisgeoLegacyConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onChanged(Object obj) {
        final DigSisgeoLegacyConfigurationFragment thiz = fragment;
        int intValue = (Integer) obj;
        String str = "";
        // Any other non-zero code leaves str empty, so the error set below is an empty string.
        if (intValue != 0) {
            if (intValue == 1) {
                StringBuilder insert = new StringBuilder().append(thiz.y(R.string.invalid_format_decimals)).append(" ");
                insert.append(thiz.powerSupplyFilter.minValue);
                str = insert.toString();
            } else if (intValue == 2) {
                StringBuilder insert2 = new StringBuilder().append(thiz.y(R.string.max_value_is)).append(" ");
                insert2.append(thiz.powerSupplyFilter.maxValue);
                str = insert2.toString();
            }
            thiz.binding.buttonInput.setError(str);
            return;
        }
        // The value is stored in tenths and rounded. "12.5" stores 125 and "12.34" stores 123. It
        // is the same field that SisgeoLegacyCheckListener resets to 0.
        thiz.sisgeoConfig.thirdSetting = Math.round(Float.parseFloat(thiz.binding.buttonInput.getText().toString()) * 10.0f);
    }
}
