/*
 * Checks a threshold typed into an input, normalises it and stores it in the fragment's config.
 * The text captured at construction is parsed and then clamped to minValue..maxValue, or, when in
 * range, rounded to the nearest multiple of step. The value is written back with two decimals
 * while the fragment's suppressTextWatcher flag is raised. Out-of-range or non-numeric text shows
 * an error on the input.
 */
package app.sensorsettings.dynamic.listeners;

import android.widget.EditText;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dynamic.DynamicConfigurationFragment;

import java.util.Locale;

public final class ThresholdValueValidator implements Runnable {
    public final DynamicConfigurationFragment fragment;
    public final String text;
    public final int minValue;
    public final int maxValue;
    public final double step;
    public final EditText input;

    public ThresholdValueValidator(
        DynamicConfigurationFragment fragment,
        String text,
        int minValue,
        int maxValue,
        double step,
        EditText input
    ) {
        this.fragment = fragment;
        this.text = text;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.input = input;
    }

    @Override

    public void run() {
        try {
            double value = Double.parseDouble(text);
            // Example with min 0, max 100, step 0.5: "3.26" gives 3.26 / 0.5 = 6.52, which rounds
            // to 7, and 7 × 0.5 = 3.5.
            double newValue = value;
            // Clamp to min/max
            if (value < minValue) {
                newValue = minValue;
            } else if (value > maxValue) {
                newValue = maxValue;
            } else {
                // Round to nearest step
                newValue = Math.round(value / step) * step;
            }
            // Only clamping raises the error. Rounding an in-range value changes it silently.
            if (newValue != value && (value < minValue || value > maxValue)) {
                String errorMsg = fragment.getString(
                    R.string.transmission_threshold_error_value_out_of_bounds,
                    minValue,
                    maxValue
                );
                fragment.showErrorAndFocus(input, errorMsg);
                // For text "150" with max 100, the field is first set to min here, but the rewrite
                // below then writes "100.00".
                DynamicConfigurationFragment.setFormattedValue(fragment, input, minValue);
            }
            // Rewrite the text only if the formatted value differs
            String formatted = String.format(Locale.US, "%02.2f", newValue);
            // Formatting uses Locale.US, so the decimal separator is always a dot. Every
            // two-decimal result is longer than the width of 2, so no zero padding appears.
            if (!formatted.equals(text)) {
                fragment.suppressTextWatcher = true;
                input.setText(formatted);
                // Puts the cursor after the new text. The min call keeps the index within the
                // field's length.
                input.setSelection(Math.min(input.length(), formatted.length()));
                fragment.suppressTextWatcher = false;
            }
            // Reads the value back from the field, so the config gets exactly the text now shown,
            // for example 3.5 for "3.50".
            fragment.config.threshold = Double.parseDouble(input.getText().toString());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text, such as "" or "abc", lands here. The message takes step
            // as its format argument.
            String errorMsg = fragment.getString(
                R.string.transmission_threshold_error_step,
                step
            );
            fragment.showErrorAndFocus(input, errorMsg);
            DynamicConfigurationFragment.setFormattedValue(fragment, input, minValue);
        }
    }

}
