package app.ui.screens.sensorsettings.vw.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.vw.VWAdvancedSettingsFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;

/**
 * Checks the frequency text on every edit and writes the parsed value into the pending advanced
 * config.
 */
public class VWFrequencyTextWatcher implements TextWatcher {
    public final VWAdvancedSettingsFragment fragment;
    public Float lastValue; // last accepted value, so the same text is not validated twice

    public VWFrequencyTextWatcher(VWAdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String formatted = g.a.a.a.a.I(this.fragment.binding.inputLayout);
        boolean valid = false;

        // Empty text and a trailing dot skip validation, so valid stays false. Text equal to
        // lastValue skips validation but counts as valid.
        if (!("".equals(formatted))
                && !(formatted.endsWith("."))
                && (!(lastValue != null) || !(formatted.equals(lastValue.toString())))) {
            try {
                float newFloat = Float.parseFloat(formatted);
                // Accepts only values strictly between 0 and 10,000,000. For example, 0 and
                // 10000000 leave valid false.
                if (newFloat > 0 && newFloat < 10000000F) {
                    valid = true;
                    // Only accepted values update lastValue.
                    lastValue = newFloat;
                }
            } catch (NumberFormatException e) {
                timber.log.Timber.e(e);
            }
        } else if (lastValue != null && formatted.equals(lastValue.toString())) {
            valid = true;
        }

        // Parsed separately from validation. An out-of-range number is still stored, and
        // unparsable text stores null.
        Float frequency = null;
        try {
            frequency = Float.valueOf(this.fragment.binding.inputLayout.getEditText().getText().toString());
        } catch (NumberFormatException e) {
            // text that is not a number leaves the frequency unset
        }
        SensorSettingsViewModel viewModel = this.fragment.viewModel;
        if (viewModel.selectedConverter == null) {
            // On first edit the pending config points at the current settings' advancedConfig, so
            // the next line changes that same object.
            viewModel.selectedConverter = viewModel.config.advanced;
        }
        ((app.model.sensor.ValueSensorConfig<Float>) viewModel.selectedConverter).value = frequency;
        // Loading takes the validation result, not whether a frequency was stored.
        this.fragment.viewModel.setLoading(valid);
    }
}
