/*
 * Reacts to the depth validation code. A code of 0 stores the typed value, 1 shows an
 * invalid-format error with the range minimum, and 2 shows the maximum allowed.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGenericModBusConfigurationFragment;

public final class ModBusDecimalObserver implements Observer {
    public final DigGenericModBusConfigurationFragment fragment;

    public ModBusDecimalObserver(DigGenericModBusConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final DigGenericModBusConfigurationFragment thiz = fragment;
        int intValue = (Integer) obj;
        String str = "";
        // Any other non-zero code leaves str empty, so the error set below is an empty string.
        if (intValue != 0) {
            if (intValue == 1) {
                StringBuilder insert = new StringBuilder().append(thiz.y(R.string.invalid_format_decimals)).append(" ");
                insert.append(thiz.rangeFilter.minValue);
                str = insert.toString();
            } else if (intValue == 2) {
                StringBuilder insert2 = new StringBuilder().append(thiz.y(R.string.max_value_is)).append(" ");
                insert2.append(thiz.rangeFilter.maxValue);
                str = insert2.toString();
            }
            thiz.binding.editText.setError(str);
            return;
        }
        // The value is stored in tenths and rounded. "3.5" becomes 35.0 and stores 35; "2.34"
        // becomes 23.4 and stores 23.
        thiz.sensorConfig.depth = Math.round(Float.parseFloat(thiz.binding.editText.getText().toString()) * 10.0f);
    }
}
