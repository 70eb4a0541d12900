/*
 * Edits the dynamic output-parameter configuration held as the selected sensor of the
 * activity-shared settings view model. onCreateView fills two spinners from string arrays and
 * preselects them by name. It also seeds two threshold fields, DIN (55–100, step 0.05) and ISO
 * (0–60, step 0.01), from the same stored threshold. bindStepButtons gives each field step buttons
 * and a text watcher that clamps and truncates input, flags bad formats, and after a 1 s pause
 * hands the text to ThresholdValueValidator. suppressTextWatcher is shared with setFormattedValue
 * so that text written by code skips that validation. Errors clear after 2 s.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.model.dynamic.DynamicOutputParameter;
import app.ui.binding.FragmentDynamicConfigurationBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dynamic.listeners.DynamicRangeSelectionListener;
import app.sensorsettings.dynamic.listeners.ErrorClearRunnable;
import app.sensorsettings.dynamic.listeners.OutputParameterSelectionListener;
import app.sensorsettings.dynamic.listeners.StepDownClickListener;
import app.sensorsettings.dynamic.listeners.StepUpClickListener;
import app.sensorsettings.dynamic.listeners.ThresholdValueValidator;
import app.core.di.ViewModelFactory;

import java.util.HashMap;
import java.util.Locale;

/**
 * This {@link Fragment} subclass allows the user to update the corresponded attributes of the sensor configuration view model to a Dynamic type.
 */
public class DynamicConfigurationFragment extends BaseFragment {

    public ViewModelFactory viewModelFactory;

    public FragmentDynamicConfigurationBinding binding;

    public SensorSettingsViewModel viewModel;

    public DynamicOutputParameter config;

    public Context context;

    /**
     * Holds the one scheduled error-clearing runnable, so a new error can cancel the previous
     * timer; retryHandler is created lazily by showErrorAndFocus.
     */
    public Runnable pendingErrorClearer;
    public Handler retryHandler;

    public FragmentActivity hostActivity;

    // Writes the value with two decimals and moves the cursor to the end without triggering the text watcher logic
    public static void setFormattedValue(DynamicConfigurationFragment fragment, EditText editText, double value) {
        fragment.suppressTextWatcher = true;
        Locale locale = Locale.US;
        // "%02.2f" always gives two decimals: 5 becomes "5.00" and 72.456 becomes "72.46".
        // Locale.US keeps '.' as the separator that the input pattern in afterTextChanged expects.
        editText.setText(String.format(locale, "%02.2f", value));
        editText.setSelection(String.format(locale, "%02.2f", value).length());
        fragment.suppressTextWatcher = false;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        hostActivity = g();
        AppComponent appComponent = (AppComponent) ((App) hostActivity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        this.context = appComponent.contextProvider.get();

        viewModel = new ViewModelProvider(hostActivity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_dynamic_configuration, container, false);
        binding = FragmentDynamicConfigurationBinding.bind(rootView);

        // Precondition: selectedSensor must be a DynamicOutputParameter, or this cast throws
        // ClassCastException.
        config = (DynamicOutputParameter) viewModel.selectedSensor;
        viewModel.setLoading(viewModel.hasValidConfig());
        viewModel.setKeepScreenOn(config.enabled);

        //Output parameter
        ArrayAdapter<CharSequence> outputParameterAdapter = ArrayAdapter.createFromResource(
                context,
                R.array.output_parameter,
                android.R.layout.simple_spinner_item
        );
        outputParameterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spModels.setAdapter(outputParameterAdapter);

        // Maps each shown label to its index so the stored enum's getName() can be turned into a
        // selection; a name not found in the array leaves the spinner on its first item.
        HashMap<String, Integer> outputParameterModelPosition = new HashMap<>();
        for (int i = 0; i < binding.spModels.getCount(); i++) {
            outputParameterModelPosition.put(binding.spModels.getItemAtPosition(i).toString(), i);
        }
        String outputParameterModel = config.outputParameter.getName();
        if (outputParameterModelPosition.containsKey(outputParameterModel)) {
            Integer position = outputParameterModelPosition.get(outputParameterModel);
            if (position != null) {
                binding.spModels.setSelection(position);
            }
        }
        binding.spModels.setOnItemSelectedListener(new OutputParameterSelectionListener(this));

        //Dynamic range
        ArrayAdapter<CharSequence> dynamicRangeAdapter = ArrayAdapter.createFromResource(
                context,
                R.array.dynamic_range,
                android.R.layout.simple_spinner_item
        );
        dynamicRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spDynamicRange.setAdapter(dynamicRangeAdapter);

        HashMap<String, Integer> dynamicRangeRangePosition = new HashMap<>();
        for (int i = 0; i < binding.spDynamicRange.getCount(); i++) {
            dynamicRangeRangePosition.put(binding.spDynamicRange.getItemAtPosition(i).toString(), i);
        }
        // The range is restored only for PPV with a non-null range; otherwise the spinner keeps
        // its default entry.
        if (config.outputParameter == DynamicConfig.OutputParameter.PPV && config.dynamicRange != null) {
            String dynamicRangeRange = config.dynamicRange.getName();
            if (dynamicRangeRangePosition.containsKey(dynamicRangeRange)) {
                Integer position = dynamicRangeRangePosition.get(dynamicRangeRange);
                if (position != null) {
                    binding.spDynamicRange.setSelection(position);
                }
            }
        }
        binding.spDynamicRange.setOnItemSelectedListener(new DynamicRangeSelectionListener(this));

        //DIN
        double txThresholdDin = config.threshold;
        if (txThresholdDin >= 55 && txThresholdDin <= 100) {
            binding.etTransmissionThresholdDin.setText(String.format(Locale.US, "%02.2f", txThresholdDin));
        }
        bindStepButtons(binding.etTransmissionThresholdDin, binding.btnDecreaseDin, binding.btnIncreaseDin, 55, 100, 0.05);

        //ISO
        double txThresholdIso = config.threshold;
        if (txThresholdIso >= 0 && txThresholdIso <= 60) {
            binding.etTransmissionThresholdIso.setText(String.format(Locale.US, "%02.2f", txThresholdIso));
        }
        bindStepButtons(binding.etTransmissionThresholdIso, binding.btnDecreaseIso, binding.btnIncreaseIso, 0, 60, 0.01);

        return binding.root;
    }

    @Override
    public void P() {
        // Cancels any pending error clearing and every queued debounced validation, so neither
        // runs after this call.
        C = true;
        if (retryHandler != null) {
            retryHandler.removeCallbacks(pendingErrorClearer);
        }
        debounceHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty or unparsable text counts as minLimit. The step is then added or subtracted, and the
     * result is written with two decimals only if it lies within [minLimit, maxLimit]. Example: an
     * empty ISO field increased gives 0 + 0.01 = "0.01", while DIN "55.00" decreased gives 54.95,
     * which shows the out-of-bounds error and leaves the text unchanged.
     */
    public final void adjustValue(EditText editText, int minLimit, int maxLimit, double step, boolean increase) {
        String value = editText.getText() != null ? editText.getText().toString() : "";
        double current;
        try {
            current = !value.isEmpty() ? Double.parseDouble(value) : minLimit;
        } catch (NumberFormatException e) {
            current = minLimit;
        }

        // The bounds check uses the unrounded double; only the written text is rounded to two
        // decimals.
        double newValue = increase ? current + step : current - step;
        String newString = String.valueOf(newValue);
        boolean isValid;
        try {
            double val = Double.parseDouble(newString);
            isValid = (val >= minLimit && val <= maxLimit);
        } catch (NumberFormatException e) {
            isValid = false;
        }

        if (isValid) {
            // suppressTextWatcher is not set here, so the watcher handles this text like typed
            // input and queues a validation.
            editText.setText(String.format(Locale.US, "%.2f", newValue));
        } else {
            String msg = getString(R.string.transmission_threshold_error_value_out_of_bounds, minLimit, maxLimit);
            showErrorAndFocus(editText, msg);
        }
    }

    /**
     * Focuses the field and shows the error, then schedules ErrorClearRunnable 2000 ms later. Any
     * earlier pending clearer is removed first, so only the latest error's timer runs.
     */
    public final void showErrorAndFocus(EditText editText, String message) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setError(message, null);
        if (retryHandler == null) retryHandler = new Handler();
        retryHandler.removeCallbacks(pendingErrorClearer);
        pendingErrorClearer = new ErrorClearRunnable(editText);
        retryHandler.postDelayed(pendingErrorClearer, 2000);
    }

    /**
     * Must be true for the whole of any setText made by code, because the watcher callbacks run
     * inside that call; afterTextChanged returns early while it is set.
     */
    public boolean suppressTextWatcher = false;
    /**
     * Holds the pending validation; each edit clears it, so only the last input in a 1 s pause is
     * validated.
     */
    public final Handler debounceHandler = new Handler();

    /**
     * The listeners of both buttons and the watcher share the same min, max and step, so stepping
     * and typing keep to one range.
     */
    public final void bindStepButtons(final EditText editText, Button decreaseButton, Button increaseButton, final int min, final int max, final double step) {
        decreaseButton.setOnClickListener(new StepDownClickListener(this, editText, min, max, step));
        increaseButton.setOnClickListener(new StepUpClickListener(this, editText, min, max, step));

        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels validation queued by the previous edit before this one is judged.
                debounceHandler.removeCallbacksAndMessages(null);

                if (s.toString().equals("100") && s.length() > 3) {
                    suppressTextWatcher = true;
                    editText.setText(getString(R.string.hundred_decimal));
                    editText.setSelection(s.length());
                    suppressTextWatcher = false;
                    return;
                }

                // Whole-number input above max is replaced with max ("100.0" for 100). Input
                // that is not an integer, such as "55.5", throws and falls through to the length
                // checks.
                try {
                    if (Integer.parseInt(s.toString()) > max) {
                        suppressTextWatcher = true;
                        // For ISO (max 60), typing "75" becomes "60.00" with the cursor at the
                        // end.
                        editText.setText(max == 100 ? getString(R.string.hundred_decimal) : String.format(Locale.US, "%.2f", (double) max));
                        editText.setSelection(editText.length());
                        suppressTextWatcher = false;
                        return;
                    }
                } catch (Exception ignored) {
                }

                // Text with a dot keeps only its first five characters, e.g. "55.123" becomes
                // "55.12". Text without a dot reaches the 3-character cut only when the integer
                // check above did not fire, e.g. "-1234" becomes "-12".
                if (s.toString().contains(".") && s.length() > 5) {
                    suppressTextWatcher = true;
                    editText.setText(s.subSequence(0, 5));
                    editText.setSelection(5);
                    suppressTextWatcher = false;
                } else if (!s.toString().contains(".") && s.length() > 3) {
                    suppressTextWatcher = true;
                    editText.setText(s.subSequence(0, 3));
                    editText.setSelection(3);
                    suppressTextWatcher = false;
                }
            }

            public void afterTextChanged(Editable s) {
                // Writes made by code stop here, so they neither change loading nor queue
                // validation.
                if (suppressTextWatcher) return;
                String input = s.toString();
                // Clearing the field turns loading off and queues nothing, since onTextChanged
                // already removed any pending validation.
                if (input.isEmpty()) {
                    viewModel.setLoading(false);
                    return;
                }

                viewModel.setLoading(true);

                // Accepted forms are one digit with optional exactly-two decimals ("5", "5.25"),
                // 10–99 with exactly two decimals ("72.40"), or "100". Anything else, such as "72"
                // or "5.2", shows the step error at once, and validation is still queued either
                // way.
                if (!input.matches("^\\d(\\.\\d{2})?$|^[1-9]\\d\\.\\d{2}$|^100$")) {
                    showErrorAndFocus(editText, getString(R.string.transmission_threshold_error_step, step));
                }

                // After 1000 ms with no further edit, ThresholdValueValidator gets the text
                // captured now along with this field's min, max and step.
                debounceHandler.postDelayed(new ThresholdValueValidator(DynamicConfigurationFragment.this, input, min, max, step, editText), 1000);
            }

        });
    }

}
