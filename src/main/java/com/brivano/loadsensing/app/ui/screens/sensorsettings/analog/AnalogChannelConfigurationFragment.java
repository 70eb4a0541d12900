package com.brivano.loadsensing.app.ui.screens.sensorsettings.analog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.App;
import app.ui.binding.AnalogChannelConfigBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.gteclink.R;
import app.config.analog.AnalogConfig;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.analog.*;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import com.brivano.ls.lib.nodes.analog.AnalogNode;

import f.n.b.e_2;
import f.q.t;
import f.q.u;
import f.q.v;
import f.q.w;
import f.q.x;
import f.q.y;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AnalogChannelConfigurationFragment extends BaseFragment {
    public Context appContext;
    public ViewModelFactory viewModelFactory;
    public AnalogChannelConfigBinding binding;

    /**
     * Set in O by a plain cast of viewModel.selectedSensor, so it is the same object; edits made
     * here and by the listeners change the view model's selected sensor in place.
     */
    public AnalogConfig config;
    public SensorSettingsViewModel viewModel;
    public e_2 activity;

    /**
     * Warm-up value stored in config.timing when the selected input type needs no warm-up.
     */
    public static final int defaultValue = 0;

    @Override
    public void I(Context context) {
        super.I(context);
        activity = g();
        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        appContext = appComponent.contextProvider.get();

        // Fetches the activity-scoped view model from the store, creating it with the factory if missing
        y owner = activity;
        u factory = viewModelFactory;
        x store = owner.k();
        String canonicalName = SensorSettingsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<SensorSettingsViewModel> modelClass = SensorSettingsViewModel.class;
        // Built from the same prefix and canonical name as the lookup in SensorSettingsFragment.
        String key = g.a.a.a.a.i("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        t model = store.a.get(key);
        if (modelClass.isInstance(model)) {
            if (factory instanceof w) {
                Objects.requireNonNull((w) factory);
            }
        } else {
            // When the entry is missing or of another class, the factory makes a new model, and
            // a() is called on any object it replaces.
            model = factory instanceof v ? ((v) factory).b(key, SensorSettingsViewModel.class)
                    : factory.a(SensorSettingsViewModel.class);
            t previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (SensorSettingsViewModel) model;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_analog_channel_config, container, false);
        // missingId is moved forward before each lookup, so when a lookup returns null, control
        // falls to the end of the method holding the id of the first view not found; e.g. if
        // sm_status is absent, the exception names sm_status.
        int missingId = R.id.btn_wiring;
        MaterialButton btnWiring = (MaterialButton) root.findViewById(R.id.btn_wiring);
        if (btnWiring != null) {
            missingId = R.id.ll_explanation_sipi;
            LinearLayoutCompat llExplanationSipi = (LinearLayoutCompat) root.findViewById(R.id.ll_explanation_sipi);
            if (llExplanationSipi != null) {
                missingId = R.id.llc_num_sensors;
                LinearLayoutCompat llcNumSensors = (LinearLayoutCompat) root.findViewById(R.id.llc_num_sensors);
                if (llcNumSensors != null) {
                    missingId = R.id.llc_output_power;
                    LinearLayoutCompat llcOutputPower = (LinearLayoutCompat) root.findViewById(R.id.llc_output_power);
                    if (llcOutputPower != null) {
                        missingId = R.id.llc_type_sensor;
                        LinearLayoutCompat llcTypeSensor = (LinearLayoutCompat) root.findViewById(R.id.llc_type_sensor);
                        if (llcTypeSensor != null) {
                            missingId = R.id.llc_warmup_time;
                            LinearLayoutCompat llcWarmupTime = (LinearLayoutCompat) root.findViewById(R.id.llc_warmup_time);
                            if (llcWarmupTime != null) {
                                missingId = R.id.sm_status;
                                SwitchMaterial smStatus = (SwitchMaterial) root.findViewById(R.id.sm_status);
                                if (smStatus != null) {
                                    missingId = R.id.til_input_type;
                                    TextInputLayout tilInputType = (TextInputLayout) root.findViewById(R.id.til_input_type);
                                    if (tilInputType != null) {
                                        missingId = R.id.til_num_sensors;
                                        TextInputLayout tilNumSensors = (TextInputLayout) root.findViewById(R.id.til_num_sensors);
                                        if (tilNumSensors != null) {
                                            missingId = R.id.til_output_power;
                                            TextInputLayout tilOutputPower = (TextInputLayout) root.findViewById(R.id.til_output_power);
                                            if (tilOutputPower != null) {
                                                missingId = R.id.til_type_sensor;
                                                TextInputLayout tilTypeSensor = (TextInputLayout) root.findViewById(R.id.til_type_sensor);
                                                if (tilTypeSensor != null) {
                                                    missingId = R.id.til_warmup_time;
                                                    TextInputLayout tilWarmupTime = (TextInputLayout) root.findViewById(R.id.til_warmup_time);
                                                    if (tilWarmupTime != null) {
                                                        missingId = R.id.til_warmup_time_units;
                                                        TextInputLayout tilWarmupTimeUnits = (TextInputLayout) root.findViewById(R.id.til_warmup_time_units);
                                                        if (tilWarmupTimeUnits != null) {
                                                            binding = new AnalogChannelConfigBinding((LinearLayoutCompat) root, btnWiring,
                                                                    llExplanationSipi, llcNumSensors, llcOutputPower, llcTypeSensor,
                                                                    llcWarmupTime, smStatus, tilInputType, tilNumSensors,
                                                                    tilOutputPower, tilTypeSensor, tilWarmupTime, tilWarmupTimeUnits);

                                                            // The cast is unchecked, so the selected sensor must
                                                            // be an AnalogConfig when this screen opens, or a
                                                            // ClassCastException is thrown.
                                                            config = (AnalogConfig) viewModel.selectedSensor;

                                                            // The listener is set before the switch state, so a
                                                            // state change made by setChecked below also reaches
                                                            // AnalogEnabledListener.
                                                            smStatus.setOnCheckedChangeListener(new AnalogEnabledListener(this));
                                                            binding.smStatus.setChecked(config.enabled);

                                                            // Labels are in InputType declaration order, so an
                                                            // InputType's ordinal is the index of its label in
                                                            // this list.
                                                            List<String> inputTypeList = Arrays.stream(AnalogNode.InputType.values()).
                                                                    map(AnalogNode.InputType::getLabel).collect(Collectors.toList());

                                                            String ipiLabel = "DGSI Slope Serial HD IPI";
                                                            // The extra IPI entry goes after all InputType
                                                            // labels, so the ordinals of the enum labels still
                                                            // match their indexes.
                                                            if (config.name.equals(AnalogNode.ChannelId.CHANNEL_1.getLabel())) { //Make IPI only available on channel 1
                                                                inputTypeList.add("DGSI Slope Serial HD IPI");
                                                            }

                                                            ArrayAdapter<String> inputAdapter = new ArrayAdapter<>(appContext, R.layout.item_text_options,
                                                                    inputTypeList);
                                                            EditText inputTypeEditText = binding.tilInputType.getEditText();
                                                            Objects.requireNonNull(inputTypeEditText);
                                                            ((AutoCompleteTextView) inputTypeEditText).setAdapter(inputAdapter);
                                                            ((AutoCompleteTextView) binding.tilInputType.getEditText())
                                                                    .setOnItemClickListener(new AnalogModeClickListener(this, inputTypeList));
                                                            // Each input below is enabled only while
                                                            // config.enabled is true.
                                                            binding.tilInputType.setEnabled(config.enabled);

                                                            // SIPI mode shows the IPI label; any other mode
                                                            // shows the label at config.inputType's ordinal,
                                                            // e.g. ordinal 2 picks the third entry.
                                                            String inputTypeSelected = config.mode.equals(AnalogNode.Mode.MODE_SIPI) ?
                                                                    ipiLabel :
                                                                    inputTypeList.get(config.inputType.ordinal());

                                                            ((AutoCompleteTextView) binding.tilInputType.getEditText()).setText(inputTypeSelected, false);


                                                            List<String> powerSupplyList = Arrays.stream(AnalogNode.OutputPwrSupply.values()).
                                                                    map(AnalogNode.OutputPwrSupply::getLabel).collect(Collectors.toList());
                                                            ArrayAdapter<String> powerAdapter = new ArrayAdapter<>(appContext, R.layout.item_text_options,
                                                                    powerSupplyList);
                                                            ((AutoCompleteTextView) binding.tilOutputPower.getEditText()).setAdapter(powerAdapter);
                                                            ((AutoCompleteTextView) binding.tilOutputPower.getEditText())
                                                                    .setOnItemClickListener(new PowerSupplyClickListener(this));
                                                            // Runs before the power text is set: in VOLT mode
                                                            // with an input type that has no configurable
                                                            // supply, it first stores _0V in config, so the
                                                            // setText below shows the _0V label.
                                                            updatePowerSupplyVisibility();
                                                            ((AutoCompleteTextView) binding.tilOutputPower.getEditText())
                                                                    .setText(powerSupplyList.get(config.pwrSupply.ordinal()), false);


                                                            setupSensorCountDropdown();

                                                            //Sipi+
                                                            List<String> sipiSensorList = Arrays.stream(AnalogNode.SipiSensorType.values())
                                                                    .map(AnalogNode.SipiSensorType::getLabel).collect(Collectors.toList());
                                                            ArrayAdapter<String> sipiAdapter = new ArrayAdapter<>(appContext, R.layout.item_text_options,
                                                                    sipiSensorList);
                                                            ((AutoCompleteTextView) binding.tilTypeSensor.getEditText()).setAdapter(sipiAdapter);
                                                            ((AutoCompleteTextView) binding.tilTypeSensor.getEditText())
                                                                    .setOnItemClickListener(new SipiSensorTypeClickListener(this));
                                                            binding.tilTypeSensor.setEnabled(config.enabled);
                                                            ((AutoCompleteTextView) binding.tilTypeSensor.getEditText())
                                                                    .setText(sipiSensorList.get(config.sipiSensorType.ordinal()), false);
                                                            //SipiEnd

                                                            setupTimeUnitDropdown();

                                                            // Setting warm-up time
                                                            binding.tilWarmupTime.getEditText().addTextChangedListener(
                                                                    new ChannelValueWatcher(binding.tilWarmupTime.getEditText(), config));
                                                            // The watcher is attached before this setText, so
                                                            // writing the stored warm-up value runs
                                                            // afterTextChanged on it.
                                                            binding.tilWarmupTime.getEditText().setText(config.timing.value.toString());
                                                            binding.tilWarmupTime.setEnabled(config.enabled);


                                                            binding.btnWiring.setOnClickListener(this::onWiringClick);
                                                            binding.btnWiring.setEnabled(config.enabled);

                                                            //View updates
                                                            updateSipiViews();

                                                            viewModel.setLoading(viewModel.hasValidConfig());
                                                            viewModel.setKeepScreenOn(config.enabled);

                                                            return binding.root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; missingId then holds that view's id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * O calls it once every field is set up. It refreshes the warm-up and power rows first, then
     * shows the sensor count, sensor type and explanation rows only in SIPI mode and removes them
     * from layout otherwise.
     */
    public final void updateSipiViews() {
        AnalogNode.Mode mode = config.mode;
        updatePowerSupplyVisibility();

        binding.llcNumSensors.setVisibility(mode.equals(AnalogNode.Mode.MODE_SIPI) ? View.VISIBLE : View.GONE);
        binding.llcTypeSensor.setVisibility(mode.equals(AnalogNode.Mode.MODE_SIPI) ? View.VISIBLE : View.GONE);
        binding.llExplanationSipi.setVisibility(mode.equals(AnalogNode.Mode.MODE_SIPI) ? View.VISIBLE : View.GONE);
    }

    public final void setupSensorCountDropdown() {
        // Seventeen options, "0" through "16". config.sampleRate is used as the index, so it must
        // lie in 0..16 or get throws.
        List<String> sensorCountList = Stream.iterate(0, i -> i + 1).limit(17).
                map(String::valueOf).collect(Collectors.toList());
        ArrayAdapter<String> countAdapter = new ArrayAdapter<>(appContext, R.layout.item_text_options, sensorCountList);
        ((AutoCompleteTextView) binding.tilNumSensors.getEditText()).setAdapter(countAdapter);
        ((AutoCompleteTextView) binding.tilNumSensors.getEditText())
                .setOnItemClickListener(new AnalogOptionClickListener(this));
        binding.tilNumSensors.setEnabled(config.enabled);
        ((AutoCompleteTextView) binding.tilNumSensors.getEditText())
                .setText(sensorCountList.get(config.sampleRate), false);
    }

    public final void setupTimeUnitDropdown() {
        // Labels are in AnalogTimeUnit declaration order. The initial text is taken from
        // config.timing.unit's own label rather than by index into this list.
        List<String> options = Stream.of(AnalogConfig.AnalogTimeUnit.values())
                .map(unit -> unit.label).collect(Collectors.toList());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(appContext,
                R.layout.item_text_options, options);
        ((AutoCompleteTextView) binding.tilWarmupTimeUnits.getEditText()).setAdapter(adapter);
        ((AutoCompleteTextView) binding.tilWarmupTimeUnits.getEditText())
                .setOnItemClickListener(new AnalogTimeUnitListener(this, options));
        binding.tilWarmupTimeUnits.setEnabled(config.enabled);
        ((AutoCompleteTextView) binding.tilWarmupTimeUnits.getEditText()).setText(config.timing.unit.label, false);
    }

    @SuppressWarnings("unused")
    private void onWiringClick(View view) {
        // Only VOLT mode picks the image by input type, with cable_default for any type missing
        // from inputTypeIcons; every other mode, SIPI included, gets cable_slope_ipi.
        int imageRes = config.mode.equals(AnalogNode.Mode.MODE_VOLT) ?
                inputTypeIcons.getOrDefault(config.inputType, R.drawable.cable_default) :
                R.drawable.cable_slope_ipi;
        // E must be non-null here; its context goes to h0 together with the title string and the
        // chosen image.
        View rootView = E;
        Objects.requireNonNull(rootView);
        g.g.b.v.a.h0(rootView.getContext(), appContext.getString(R.string.wiring_title), imageRes);
    }

    /**
     * Does nothing outside SIPI mode; in SIPI mode it applies ChannelResetConsumer.INSTANCE to
     * every entry of viewModel.config.configs, not only to this channel.
     */
    public final void updateSipiFields() {
        if (config.mode.equals(AnalogNode.Mode.MODE_SIPI)) {
            viewModel.config.configs.forEach(ChannelResetConsumer.INSTANCE);
        }
    }

    /**
     * Outside VOLT mode both rows are hidden and config is left unchanged. In VOLT mode each row
     * is shown only when the input type needs it. A hidden row also resets its value, warm-up to
     * defaultValue with the unit kept and supply to _0V, so hidden settings do not keep earlier
     * values.
     */
    public final void updatePowerSupplyVisibility() {
        if (config.mode.equals(AnalogNode.Mode.MODE_VOLT)) {
            boolean requiresWarmup = config.inputType.isWarmup();
            if (requiresWarmup) {
                binding.llcWarmupTime.setVisibility(View.VISIBLE);
            } else {
                // The field and config.timing are both reset here, so the shown text and the
                // stored value both read zero.
                binding.tilWarmupTime.getEditText().setText("0");
                config.timing = new AnalogConfig.AnalogScale(config.timing.unit, defaultValue);
                binding.llcWarmupTime.setVisibility(View.GONE);
            }
            boolean requiresOutputPower = config.inputType.isConfPowerSupply();
            if (requiresOutputPower) {
                binding.llcOutputPower.setVisibility(View.VISIBLE);
            } else {
                ((AutoCompleteTextView) binding.tilOutputPower.getEditText()).setText(AnalogNode.OutputPwrSupply._0V.getLabel(), false);
                config.pwrSupply = AnalogNode.OutputPwrSupply._0V;
                binding.llcOutputPower.setVisibility(View.GONE);
            }
        } else {
            binding.llcWarmupTime.setVisibility(View.GONE);
            binding.llcOutputPower.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the last accepted warm-up number in lastValue and puts the text back to it whenever an
     * entry is out of range or not a number.
     */
    public class ChannelValueWatcher implements TextWatcher {
        public final EditText editText;
        public final AnalogConfig config;
        /**
         * Null until a value is accepted; only numbers inside the range for the current unit are
         * stored here.
         */
        public Integer lastValue;

        public ChannelValueWatcher(EditText editText, AnalogConfig config) {
            this.editText = editText;
            this.config = config;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String modifiedValue = editText.getText().toString();

            // Empty text and text equal to the last accepted value skip validation. The second
            // check also ends the re-entry caused by the setText below, which calls this method
            // again with the same text.
            if (!"".equals(modifiedValue)
                    && !modifiedValue.equals(String.valueOf(lastValue))) {

                try {
                    // parseInt throws for text that is not an integer or does not fit in an int;
                    // that case leaves lastValue unchanged and falls through to the revert below.
                    int newValue = Integer.parseInt(modifiedValue);
                    // The upper bound depends on the unit: 65000 for MS, 511 for any other unit.
                    // Range.contains includes both ends, so with MS 65000 is accepted and 65001 is
                    // not.
                    int maxRange = config.timing.unit.equals(AnalogConfig.AnalogTimeUnit.MS) ?
                            65_000 : 511;
                    if (new Range<>(0, maxRange).contains(newValue)) {
                        lastValue = newValue;
                    }
                } catch (NumberFormatException e) {
                }

                // A rejected entry puts the text back to the last accepted value, e.g. typing 600
                // with a non-MS unit restores the previous number, and the cursor moves to the
                // end.
                if (!modifiedValue.equals(String.valueOf(lastValue))) {
                    editText.setText(String.valueOf(lastValue));
                    editText.setSelection(String.valueOf(lastValue).length());
                }

            }

            // Runs on every change, the empty-text case included; then updateWarmupTime finds no
            // number and leaves config.timing as it was.
            updateWarmupTime(binding, AnalogChannelConfigurationFragment.this.config);

            viewModel.setLoading(viewModel.hasValidConfig());
            AnalogChannelConfigurationFragment.this.viewModel.setLoading(viewModel.hasValidConfig());
        }
    }

    /**
     * Parses the field and, only if it parses, replaces config.timing with a new AnalogScale that
     * keeps the current unit. Empty or non-numeric text leaves timing unchanged, and there is no
     * range check here, so it relies on the watcher having reverted bad entries.
     */
    private void updateWarmupTime(AnalogChannelConfigBinding binding, AnalogConfig config) {
        Integer warmupTime = null;
        try {
            warmupTime = Integer.parseInt(binding.tilWarmupTime.getEditText().getText().toString());
        } catch (NumberFormatException e) {
        }
        if (warmupTime != null) {
            config.timing = new AnalogConfig.AnalogScale(config.timing.unit,
                    warmupTime);
        }
    }

    /**
     * Looked up by onWiringClick in VOLT mode only; input types missing here fall back to
     * cable_default.
     */
    public Map<AnalogNode.InputType, Integer> inputTypeIcons = new HashMap<AnalogNode.InputType, Integer>() {{
        put(AnalogNode.InputType.VOLTAGE, R.drawable.cable_voltage);
        put(AnalogNode.InputType.GAUGE, R.drawable.cable_gauge);
        put(AnalogNode.InputType.THERMISTOR, R.drawable.cable_thermistor);
        put(AnalogNode.InputType.CURRENT, R.drawable.cable_current);
        put(AnalogNode.InputType.PTC, R.drawable.cable_ptc);
        put(AnalogNode.InputType.POTENTIOMETER, R.drawable.cable_potentiometer);
    }};
}
