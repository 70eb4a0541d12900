/*
 * Binds one VwConfig channel to its form and writes edits straight back into that object. onAttach
 * gets the activity-scoped SensorSettingsViewModel and a context. onCreateView casts
 * selectedSensor to VwConfig, fills the name, sweep dropdown and frequency fields, then attaches
 * the frequency watchers and the enable-switch listener. Each frequency edit updates channelConfig
 * and then recomputes the view model's loading flag from hasValidConfig, so validity is rechecked
 * on every keystroke.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.vw;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.vw.VWNode;

import app.config.vw.VwConfig;
import app.core.di.ViewModelFactory;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.ui.screens.sensorsettings.vw.listeners.VWChannelEnabledListener;
import app.ui.screens.sensorsettings.vw.listeners.VWSweepClickListener;
import app.ui.screens.sensorsettings.vw.listeners.VWSweepLabelFormatter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Edits one VW channel: an enable switch, the channel name, a sweep dropdown and, for the custom
 * sweep, its start and stop frequencies. It reads and writes the VwConfig that the shared view
 * model holds as selectedSensor.
 */
public class VWChannelConfigurationFragment extends BaseFragment {

    public Context context;
    public SensorSettingsViewModel viewModel;
    public VwConfig channelConfig;
    public Binding binding;
    public FragmentActivity activity;
    public ViewModelFactory viewModelFactory;

    /**
     * Views of fragment_vw_channel_config.
     */
    public static final class Binding {
        public final LinearLayoutCompat root;
        public final SwitchMaterial enabledSwitch;
        public final TextInputLayout nameInput;
        public final TextInputLayout sweepSpinner;
        public final LinearLayoutCompat startFrequencyLayout;
        public final TextInputLayout startFrequencyInput;
        public final LinearLayoutCompat stopFrequencyLayout;
        public final TextInputLayout stopFrequencyInput;

        public Binding(View v) {
            root = (LinearLayoutCompat) v;
            enabledSwitch = v.findViewById(R.id.sm_vw_channel_enabled);
            nameInput = v.findViewById(R.id.til_vw_channel_name);
            sweepSpinner = v.findViewById(R.id.til_vw_sweep);
            startFrequencyLayout = v.findViewById(R.id.llc_vw_start_frequency);
            startFrequencyInput = v.findViewById(R.id.til_vw_start_frequency);
            stopFrequencyLayout = v.findViewById(R.id.llc_vw_stop_frequency);
            stopFrequencyInput = v.findViewById(R.id.til_vw_stop_frequency);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        final AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        // The context used for the dropdown adapter comes from the app component's provider; the
        // context passed to onAttach is not stored.
        this.context = appComponent.contextProvider.get();
        // Scoped to the activity, so selectedSensor is the one the sensor list picked.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = new Binding(inflater.inflate(R.layout.fragment_vw_channel_config, container, false));
        // The cast throws ClassCastException if selectedSensor holds another config type, so this
        // fragment must only be shown for a VW channel.
        channelConfig = (VwConfig) viewModel.selectedSensor;

        binding.nameInput.getEditText().setText(channelConfig.name);

        // Dropdown items follow the Sweep declaration order, which VWSweepClickListener relies on.
        List<String> sweepLabels = Arrays.stream(VWNode.Sweep.values())
                .map(new VWSweepLabelFormatter(this))
                .collect(Collectors.toList());
        // The cast requires the sweep TextInputLayout to wrap an AutoCompleteTextView, which is
        // what can hold the adapter and item click listener.
        AutoCompleteTextView sweepText = (AutoCompleteTextView) binding.sweepSpinner.getEditText();
        sweepText.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sweepLabels));
        sweepText.setOnItemClickListener(new VWSweepClickListener(this));
        if (channelConfig.sweep != null) {
            // The label index equals the Sweep ordinal because the list was built from values() in
            // order: ordinal 2 shows sweepLabels.get(2). Passing false sets the text without
            // filtering, so the dropdown does not pop open. A null sweep leaves the field blank.
            sweepText.setText(sweepLabels.get(channelConfig.sweep.ordinal()), false);
        }

        // Frequencies are filled before the watchers are added, so filling them does not run
        // afterTextChanged or change the loading flag; a null frequency leaves its field empty.
        setFrequency(binding.startFrequencyInput, channelConfig.startFrequency);
        setFrequency(binding.stopFrequencyInput, channelConfig.stopFrequency);
        // The flag tells each watcher which channelConfig field it writes: true for start, false
        // for stop.
        binding.startFrequencyInput.getEditText().addTextChangedListener(new FrequencyWatcher(true));
        binding.stopFrequencyInput.getEditText().addTextChangedListener(new FrequencyWatcher(false));

        // The listener sets the enabled state of every field and the custom sweep visibility;
        // it is called once here so the first state is shown too.
        binding.enabledSwitch.setOnCheckedChangeListener(new VWChannelEnabledListener(this));
        binding.enabledSwitch.setChecked(channelConfig.enabled);
        // setChecked notifies the listener only when the checked state actually changes. If the
        // switch already matched channelConfig.enabled, nothing would have run; the direct call
        // covers that case, and otherwise the listener runs twice with the same value.
        new VWChannelEnabledListener(this).onCheckedChanged(binding.enabledSwitch, channelConfig.enabled);

        return binding.root;
    }

    /**
     * A null frequency leaves the field's current text untouched; a number is written in decimal,
     * so 1200 becomes "1200".
     */
    private static void setFrequency(TextInputLayout input, Integer frequency) {
        if (frequency != null) {
            input.getEditText().setText(String.valueOf(frequency));
        }
    }

    /**
     * Stores the typed custom sweep frequency (Hz) in channelConfig; text that is not a number
     * stores null.
     */
    public class FrequencyWatcher implements TextWatcher {
        /**
         * True for the watcher on the start frequency field, false for the one on the stop field.
         */
        public final boolean start;

        public FrequencyWatcher(boolean start) {
            this.start = start;
        }

        /**
         * Only afterTextChanged acts, because it sees the final text after each edit.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The value starts as null, so empty or non-numeric text clears the stored frequency
            // instead of keeping the old one; erasing "1200" stores null.
            Integer frequency = null;
            try {
                // Integer.valueOf accepts a leading sign, so "-5" is stored as -5; text with a
                // decimal point, or outside int range, throws and stays null.
                frequency = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                // left unset
            }
            // Here start is the field; in the two methods above, the int parameter named start
            // hides it.
            if (start) {
                channelConfig.startFrequency = frequency;
            } else {
                channelConfig.stopFrequency = frequency;
            }
            // The loading flag is set from hasValidConfig after every frequency edit, including
            // one that clears a value to null.
            viewModel.setLoading(viewModel.hasValidConfig());
        }
    }
}
