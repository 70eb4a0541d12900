/*
 * Filters edits to an integer field against a range whose bounds may be given in either order.
 * Values in range are kept and flagged true. Values below the lower bound are kept but flagged
 * false, so a number can be typed digit by digit. Anything else is dropped and flagged false.
 */
package app.ui.filters;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.lifecycle.MutableLiveData;

public class IntRangeInputFilter implements InputFilter{

    public int minValue;
    public int maxValue;

    public final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();

    public IntRangeInputFilter(int min, int max) {
        minValue = min;
        maxValue = max;
    }

    /**
     * A string that is not an integer makes the constructor throw NumberFormatException.
     */
    public IntRangeInputFilter(String min, String max){
        minValue = Integer.parseInt(min);
        maxValue = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            String input = dest.toString().substring(0, dstart)
                    + dest.toString().substring(dend, dest.toString().length());

            String newVal = input.substring(0, dstart) + source.toString()
                    + input.substring(dstart, input.length());

            int int_val = Integer.parseInt(newVal);
            if (isInRange(minValue, maxValue, int_val)) {
                // No errors
                errorLiveData.postValue(true); // posted: its observers read the field once the text is in
                return null;
            }
            // With range 10 to 50, typing "3" gives 3, which is kept and flagged false. Adding "7"
            // gives 37, which is accepted. Adding "9" gives 379, which falls through and is
            // dropped.
            if (int_val < Math.min(minValue, maxValue)) {
                // The first digits of a value still being typed: kept, and an error until in range
                errorLiveData.postValue(false);
                return null;
            }

        } catch (NumberFormatException e) {
            timber.log.Timber.e(e);
        }
        errorLiveData.setValue(false);
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
