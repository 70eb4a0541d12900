/*
 * Accepts an edit to a decimal field only when the resulting text parses as a float within
 * [minValue, maxValue] and matches a digit pattern. Each parsed edit sets a code in errorLiveData:
 * 2 for out of range, 1 for a pattern mismatch, 0 for accepted.
 */
package app.ui.filters;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.lifecycle.MutableLiveData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalRangeInputFilter implements InputFilter{

        public float minValue;
        public float maxValue;
        public int decimalPlaces;
        public Pattern pattern;
        public final MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();

        public DecimalRangeInputFilter(float min, float max, int wholeDigits, int decimals) {
            minValue = min;
            maxValue = max;
            decimalPlaces = decimals;

            // With wholeDigits 3 and decimals 2, "12.34" and "12." match but "12.345" does not.
            // The pattern allows no sign, so a negative value that is within range still fails it.
            pattern = Pattern.compile("[0-9]{0,"
                    + wholeDigits + "}(\\.[0-9]{0,"
                    + decimals + "})?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                // The candidate text is dest with [dstart, dend) cut out and the whole source
                // inserted at dstart.
                String result = dest.toString().substring(0, dstart)
                        + dest.toString().substring(dend, dest.toString().length());

                String newValstring = result.substring(0, dstart) + source.toString()
                        + result.substring(dstart, result.length());

                Matcher matcher = pattern.matcher(newValstring);
                // Range is tested first, so with max 100 the text "1500" reports 2 even when it
                // also breaks the pattern. Text that does not parse, such as an emptied field or a
                // lone ".", goes to the catch and sets no code. Returning "" there still lets a
                // pure deletion through.
                if (!(isInRange(minValue, maxValue, Float.parseFloat(newValstring)))){
                    // Range Error
                    errorLiveData.setValue(2);
                } else if (!matcher.matches()) {
                    // Pattern Error
                    errorLiveData.setValue(1);
                } else {
                    // No errors
                    errorLiveData.postValue(0); // posted: its observers read the field once the text is in
                    return null;
                }

            } catch (NumberFormatException e) {
                timber.log.Timber.e(e);
            }
            return "";
        }

        private boolean isInRange(float a, float b, float c) {
            return c >= a && c <= b;
        }


}
