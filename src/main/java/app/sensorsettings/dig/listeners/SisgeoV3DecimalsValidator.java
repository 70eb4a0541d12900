/*
 * Handles an Integer result code for the button input on the Sisgeo V3 screen. Code 0 stores the
 * typed value as tenths in sisgeoConfig.thirdSetting. Codes 1 and 2 put an error on the input that
 * ends with the allowed decimal places or with the maximum value from powerSupplyFilter, and any
 * other code sets an empty error string.
 */
package app.sensorsettings.dig.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoV3ConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;

public final class SisgeoV3DecimalsValidator implements f.q.o_2 {
    public final DigSisgeoV3ConfigurationFragment fragment;

    public SisgeoV3DecimalsValidator(DigSisgeoV3ConfigurationFragment digSisgeoV3ConfigurationFragment) {
        this.fragment = digSisgeoV3ConfigurationFragment;
    }

    @Override
    public final void c(Object obj) {
        String str;
        DigSisgeoV3ConfigurationFragment digSisgeoV3ConfigurationFragment = this.fragment;
        int intValue = ((Integer) obj).intValue();
        DigNode.TypeOfSensor typeOfSensor = DigSisgeoV3ConfigurationFragment.TYPE_OF_SENSOR;
        if (intValue == 0) {
            // The value is multiplied by ten and rounded, so "1.25" gives 12.5 and is stored as
            // 13; the input's error is left as it is.
            digSisgeoV3ConfigurationFragment.sisgeoConfig.thirdSetting = Math.round(Float.parseFloat(digSisgeoV3ConfigurationFragment.binding.buttonInput.getText().toString()) * 10.0f);
            return;
        }
        if (intValue == 1) {
            StringBuilder append = new StringBuilder().append(digSisgeoV3ConfigurationFragment.y(R.string.invalid_format_decimals)).append(" ");
            str = append.append(digSisgeoV3ConfigurationFragment.powerSupplyFilter.decimalPlaces).toString();
        } else {
            // Code 2 names powerSupplyFilter.maxValue; codes other than 0, 1 and 2 fall through to
            // the empty string.
            str = intValue == 2 ? digSisgeoV3ConfigurationFragment.y(R.string.max_value_is) + " " + digSisgeoV3ConfigurationFragment.powerSupplyFilter.maxValue : "";
        }
        digSisgeoV3ConfigurationFragment.binding.buttonInput.setError(str);
    }
}
