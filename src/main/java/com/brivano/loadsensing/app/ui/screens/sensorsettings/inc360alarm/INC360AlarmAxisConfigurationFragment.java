/*
 * Binds a sensor's axis alarm form to a shared SensorSettingsViewModel. onAttach gets the view
 * model and preferences from the application's AppComponent, and onCreateView must run after it
 * because it reads viewModel.selectedSensor as a ThresholdConfig. The switch and both text fields
 * follow the config's enabled2 flag, and each field gets an AngleInputWatcher. Each edit keeps the
 * field within -90 to 90, writes the parsed max (first field) and min (second field) back into the
 * shared config, and refreshes the loading flag from hasValidConfig. Helper methods step values by
 * 0.01 with BigDecimal, and AngleRangeWatcher enables a button only while the angle sums stay
 * inside ±90.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

import app.config.misc.ThresholdConfig;
import app.ui.binding.SwitchFormBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.filters.MaxDigitsKeyListener;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.inc360alarm.listeners.AxisEnableCheckedListener;
import app.sensorsettings.inc360alarm.listeners.AxisValuesObserver;
import app.sensorsettings.inc360alarm.listeners.ZeroFillEditorActionListener;
import app.core.di.ViewModelFactory;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;

public class INC360AlarmAxisConfigurationFragment extends BaseFragment
{
    public static final int UNUSED_INDEX = 0;
    public SensorSettingsViewModel viewModel;

    public FragmentActivity activity;

    public ViewModelFactory viewModelFactory;
    public SharedPreferences preferences;

    public ThresholdConfig alarmConfig;
    public SwitchFormBinding binding;
    public boolean pendingSave = false;
    public boolean pendingLoad = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();

        // The application's appComponent is cast to AppComponent, so an Application that is not
        // App throws ClassCastException here.
        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        preferences = appComponent.preferencesProvider.get();

        // The view model is scoped to the activity, so fragments of the same activity share this
        // instance and its selectedSensor.
        viewModel = new ViewModelProvider(activity, viewModelFactory)
                .get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_axis_configuration,
                container, false);
        binding = SwitchFormBinding.bind(rootView);

        // The cast keeps a reference to the view model's own object, so the watchers' writes
        // change the shared config directly; another config type throws ClassCastException.
        alarmConfig = (ThresholdConfig) viewModel.selectedSensor;

        viewModel.digCommandLiveData.observe(A(), new AxisValuesObserver(this));

        // by default, axis alarm is enabled.
        alarmConfig.enabled = true;

        binding.alarmSwitch.setOnCheckedChangeListener(new AxisEnableCheckedListener(this));
        boolean enabled = alarmConfig.enabled;
        binding.alarmSwitch.setEnabled(enabled);
        if (!enabled) {
            binding.alarmSwitch.setChecked(false);
            binding.firstInput.setEnabled(false);
            binding.secondInput.setEnabled(false);
        }

        // The switch starts checked and the inputs editable only when enabled2 is true.
        boolean onBoardingSeen = alarmConfig.enabled2;
        binding.alarmSwitch.setChecked(onBoardingSeen);
        binding.firstInput.setEnabled(onBoardingSeen);
        binding.secondInput.setEnabled(onBoardingSeen);

        viewModel.setLoading(viewModel.hasValidConfig());
        viewModel.setKeepScreenOn(onBoardingSeen);

        EditText firstInput = binding.firstInput.getEditText();
        EditText secondInput = binding.secondInput.getEditText();

        InputFilter[] filters = new InputFilter[] {
                new MaxDigitsKeyListener(2)
        };
        firstInput.setFilters(filters);
        secondInput.setFilters(filters);

        // The watchers are attached before the stored values are set, so each setText below
        // already runs afterTextChanged and writes the config back.
        firstInput.addTextChangedListener(new AngleInputWatcher(firstInput));
        secondInput.addTextChangedListener(new AngleInputWatcher(secondInput));

        Float maxValue = alarmConfig.maxValue;
        Float minValue = alarmConfig.minValue;

        // A stored 45.0f becomes the text "45.0", which the watcher parses as a Float because it
        // contains a dot.
        if (maxValue != null) firstInput.setText(String.valueOf(maxValue));
        if (minValue != null) secondInput.setText(String.valueOf(minValue));

        return binding.getRoot();
    }

    public class AngleInputWatcher implements TextWatcher {

        public final EditText editText;
        /**
         * Holds an Integer or a Float depending on whether the accepted text had a dot; stays null
         * until an in-range value is typed.
         */
        public Number lastValidValue;

        public AngleInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String text = editText.getText().toString();
            if (!"".equals(text)                            // If EditText is empty not do anything
                    && !text.endsWith(".")                  // regardless if user not finish writing the float, not do anything
                    && !"-".equals(text)                    // regardless if user start inserting - sign, not do anything
                    && !"-0".equals(text)                   // '-0' value is not valid
                    && !text.equals(String.valueOf(lastValidValue))) {      // prevent setText to fall into InputWatcher bucle

                try {
                    Number value = null;
                    if(text.contains(".")) {
                        value = Float.parseFloat(text);
                    } else {
                        value = Integer.parseInt(text);
                    }
                    // Accepts -90 to 90 inclusive; for example "91" parses to 91, fails the check,
                    // and the previous value is kept.
                    if (!(value.floatValue() > 90) && !(value.floatValue() < -90)) {
                        lastValidValue = value;
                    }
                }
                catch (NumberFormatException ignored){ /* ignored */ }

                // Text that is out of range or unparsable is replaced by the last accepted value,
                // or cleared if there is none; for example typing "95" after "9" restores "9" with
                // the cursor at the end. The nested afterTextChanged from setText then finds text
                // equal to lastValidValue and skips this block.
                String validText = lastValidValue == null ? "" : String.valueOf(lastValidValue);
                if (!text.equals(validText)) {
                    editText.setText(validText);
                    editText.setSelection(validText.length());
                }
            }


            // Both fields are reparsed on every change, including from the other field's watcher;
            // an empty or partial entry such as "-" leaves that bound null in the config.
            Float maxValue = null;
            Float minValue = null;
            try {
                minValue = Float.parseFloat(binding.secondInput.getEditText().getText().toString());
            }
            catch (NumberFormatException ignored){ /* ignored */ };
            try {
                maxValue = Float.parseFloat(binding.firstInput.getEditText().getText().toString());
            }
            catch (NumberFormatException ignored){ /* ignored */ };

            alarmConfig.maxValue = maxValue;
            alarmConfig.minValue = minValue;

            viewModel.setLoading(viewModel.hasValidConfig());

        }
    }

    /**
     * Adds exactly 0.01 in decimal, avoiding float rounding, so "1.5" becomes 1.51. It stores the
     * float in atomicX and writes the decimal text back. Empty or non-numeric text makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public final void incrementValue(EditText et, AtomicReference<Float> atomicX){

        BigDecimal valueBD = new BigDecimal(String.valueOf(et.getText().toString()));
        BigDecimal one = new BigDecimal("0.01");
        valueBD = valueBD.add(one);
        atomicX.set(valueBD.floatValue());
        et.setText(valueBD.toString());
    }

    /**
     * Sets an editor action listener and replaces any existing filters with the two-digit listener
     * plus a length cap.
     */
    public final void configureEditText(EditText editText){
        editText.setOnEditorActionListener(new ZeroFillEditorActionListener(editText));

        // limit input to 5 characters
        editText.setFilters(new InputFilter[] {
                new MaxDigitsKeyListener(2),
                new InputFilter.LengthFilter(5)
        });
    }

    /**
     * Does nothing on empty text or a value exactly equal to zero; compareTo ignores scale, so
     * "0.00" also counts. For example "0.01" goes to 0.00 and then stops, while negative values
     * keep decreasing.
     */
    public final void decrementValue(EditText et, AtomicReference<Float> atomicX){
        if(!et.getText().toString().isEmpty()){
            BigDecimal valueBD = new BigDecimal(String.valueOf(et.getText().toString()));
            if(valueBD.compareTo(BigDecimal.ZERO) != 0){

                BigDecimal one = new BigDecimal("0.01");
                valueBD = valueBD.subtract(one);
                atomicX.set(valueBD.floatValue());
                et.setText(valueBD.toString());
            }
        }
    }

    /**
     * Tracks one angle in atomicX from the typed text. btnGood is enabled only when the start and
     * end angles combined with the offset y stay inside ±90 and the text is a number. Start and
     * end are passed as holders so their current values are read on each change.
     */
    public static class AngleRangeWatcher implements TextWatcher {

        public AtomicReference<Float> atomicX;
        public AtomicReference<Float> atomicEndX;
        public AtomicReference<Float> atomicStartX;
        public float y;
        public Button btnGood;

        public AngleRangeWatcher(AtomicReference<Float> atomicX,
                                 AtomicReference<Float> atomicEndX,
                                 AtomicReference<Float> atomicStartX,
                                 Float startX, float y, Float endY, Button btnGood) {
            this.atomicX = atomicX;
            this.atomicEndX = atomicEndX;
            this.atomicStartX = atomicStartX;
            this.y = y;
            this.btnGood = btnGood;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(!s.toString().isEmpty()){
                if(!s.toString().equals(".")){
                    try {
                        // An entry that BigDecimal rejects, such as "-", leaves atomicX at its
                        // previous value.
                        BigDecimal valueBD = new BigDecimal(s.toString());
                        atomicX.set(valueBD.floatValue());
                    }
                    catch (NumberFormatException ignored){ /* ignored */ }
                }
            }

            // For example, y = 10, start = 85 and end = 30 give start+y = 95 (only <= -90 is
            // tested), y-start = -75 and end+y = 40, so the button is enabled. With end = 80,
            // end+y = 90 disables it, and it is dimmed to 0.3 alpha.
            if(((atomicStartX.get()+y) <= -90 ||
                    (y-atomicStartX.get()) >= 90 ||
                    (y-atomicStartX.get()) <= -90 ||
                    (atomicEndX.get()+y) >= 90 ||
                    (atomicEndX.get()+y) <= -90) ||
                    s.toString().equals(".") ||
                    s.toString().isEmpty()){
                btnGood.setEnabled(false);
                btnGood.setAlpha(0.3f);

            }else{
                btnGood.setEnabled(true);
                btnGood.setAlpha(1f);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
