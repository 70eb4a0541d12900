/*
 * Handles an Integer result code for the depth input on the Geoflex screen. Code 0 stores the
 * typed value as tenths in sensorConfig.depth. Codes 1 and 2 put an error on the input that ends
 * with the allowed decimal places or with the maximum value from numberInputFilter, and any other
 * code sets an empty error string.
 */
package app.sensorsettings.dig.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeoflexConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;

public final class GeoflexDecimalsValidator implements f.q.o_2 {
    public final DigGeoflexConfigurationFragment fragment;

    public GeoflexDecimalsValidator(DigGeoflexConfigurationFragment digGeoflexConfigurationFragment) {
        this.fragment = digGeoflexConfigurationFragment;
    }

    @Override
    public final void c(Object obj) {
        String str;
        DigGeoflexConfigurationFragment digGeoflexConfigurationFragment = this.fragment;
        int intValue = ((Integer) obj).intValue();
        DigNode.TypeOfSensor typeOfSensor = DigGeoflexConfigurationFragment.typeOfSensor;
        if (intValue == 0) {
            // The value is multiplied by ten and rounded, so "1.25" gives 12.5 and is stored as
            // 13; the input's error is left as it is.
            digGeoflexConfigurationFragment.sensorConfig.depth = Math.round(Float.parseFloat(digGeoflexConfigurationFragment.binding.editText.getText().toString()) * 10.0f);
            return;
        }
        if (intValue == 1) {
            StringBuilder append = new StringBuilder().append(digGeoflexConfigurationFragment.y(R.string.invalid_format_decimals)).append(" ");
            str = append.append(digGeoflexConfigurationFragment.numberInputFilter.decimalPlaces).toString();
        } else {
            // Code 2 names numberInputFilter.maxValue; codes other than 0, 1 and 2 fall through to
            // the empty string.
            str = intValue == 2 ? digGeoflexConfigurationFragment.y(R.string.max_value_is) + " " + digGeoflexConfigurationFragment.numberInputFilter.maxValue : "";
        }
        digGeoflexConfigurationFragment.binding.editText.setError(str);
    }
}
