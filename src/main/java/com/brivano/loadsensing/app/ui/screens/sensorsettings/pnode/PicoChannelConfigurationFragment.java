/*
 * Builds the settings screen for one channel, editing the PicoConfig2 that the activity-scoped
 * SensorSettingsViewModel holds as its selected sensor. onAttach must run before onCreateView,
 * which needs the context and view model it stores. onCreateView looks up the views and wraps them
 * in a SwitchCardBinding. It then fills an enable switch, an input-type dropdown, a warm-up
 * dropdown and a wiring button from that config. The listener classes get the fragment itself and
 * work through its public fields. The config's enabled flag also turns the other controls on or
 * off.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.pnode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.pnode.PicoNode;

import app.ui.binding.SwitchCardBinding;
import app.config.pico.PicoConfig2;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.ui.screens.sensorsettings.pnode.listeners.ChannelIdFinder;
import app.ui.screens.sensorsettings.pnode.listeners.PicoChannelValueExtractor;
import app.ui.screens.sensorsettings.pnode.listeners.PicoEnabledChangeListener;
import app.ui.screens.sensorsettings.pnode.listeners.PicoInputTypeClickListener;
import app.ui.screens.sensorsettings.pnode.listeners.PicoWarmupClickListener;


import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class PicoChannelConfigurationFragment extends BaseFragment {

    public Context context;
    public SensorSettingsViewModel viewModel;
    public PicoConfig2 channelConfig;
    public SwitchCardBinding binding;
    public FragmentActivity activity;
    public ViewModelFactory viewModelFactory;

    /**
     * Warm-up choices for the dropdown. Items are built from values(), so they appear in
     * declaration order. warmupMillis is the number written back into channelConfig.channel, and
     * label is the text shown once a choice is applied.
     */
    public enum PicoWarmupTime {
        PICO_WARMUP_5_MS(5, "5 ms (default)"),
        PICO_WARMUP_50_MS(50, "50 ms"),
        PICO_WARMUP_100_MS(100, "100 ms"),
        PICO_WARMUP_300_MS(300, "300 ms"),
        PICO_WARMUP_500_MS(500, "500 ms"),
        PICO_WARMUP_1_SEC(1000, "1 s"),
        PICO_WARMUP_2_SEC(2000, "2 s"),
        PICO_WARMUP_3_SEC(3000, "3 s"),
        PICO_WARMUP_5_SEC(5000, "5 s"),
        PICO_WARMUP_10_SEC(10000, "10 s"),
        PICO_WARMUP_30_SEC(30000, "30 s"),
        PICO_WARMUP_1_MIN(60000, "1 min");

        public final int warmupMillis;
        public final String label;

        PicoWarmupTime(int warmupMillis, String label) {
            this.warmupMillis = warmupMillis;
            this.label = label;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        final AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        this.context = appComponent.contextProvider.get();
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_pico_channel_config, container, false);
        // Look up every required view; missingId tracks the one reported if a lookup fails
        int missingId = R.id.btn_wiring;
        MaterialButton button = (MaterialButton) v.findViewById(R.id.btn_wiring);
        if (button != null) {
            missingId = R.id.cv_warning_message;
            CardView card = (CardView) v.findViewById(R.id.cv_warning_message);
            if (card != null) {
                missingId = R.id.llc_warmup_time;
                LinearLayoutCompat warmupContainer = (LinearLayoutCompat) v.findViewById(R.id.llc_warmup_time);
                if (warmupContainer != null) {
                    missingId = R.id.sm_status;
                    SwitchMaterial toggle = (SwitchMaterial) v.findViewById(R.id.sm_status);
                    if (toggle != null) {
                        missingId = R.id.til_input_type;
                        TextInputLayout firstInput = (TextInputLayout) v.findViewById(R.id.til_input_type);
                        if (firstInput != null) {
                            missingId = R.id.til_warmup_time;
                            TextInputLayout secondInput = (TextInputLayout) v.findViewById(R.id.til_warmup_time);
                            if (secondInput != null) {
                                missingId = R.id.tvWarningMessage;
                                TextView label = (TextView) v.findViewById(R.id.tvWarningMessage);
                                if (label != null) {
                                    // The inflated root is cast to LinearLayoutCompat, so the
                                    // layout's top element must be that type or a
                                    // ClassCastException follows.
                                    binding = new SwitchCardBinding((LinearLayoutCompat) v, button, card,
                                            warmupContainer, toggle, firstInput, secondInput, label);
                                    // selectedSensor must be a PicoConfig2 or the cast throws, and
                                    // it must be non-null because the next lines read its fields.
                                    channelConfig = (PicoConfig2) viewModel.selectedSensor;

                                    // The listener is set before setChecked, so if the stored
                                    // enabled flag differs from the switch's initial state, the
                                    // listener also runs during this setup.
                                    binding.toggle.setOnCheckedChangeListener(new PicoEnabledChangeListener(this));
                                    binding.toggle.setChecked(channelConfig.enabled);
                                    // Options come from the channel matching channelConfig.name;
                                    // when fromLabel returns null, the dropdown gets an empty list
                                    // instead of failing.
                                    List<String> inputTypeNames = Optional.ofNullable(
                                            PicoNode.ChannelId.fromLabel(channelConfig.name)
                                    ).map(channelId ->
                                            channelId.getInputTypes().stream()
                                                    .map(PicoNode.InputType::getLabel)
                                                    .collect(Collectors.toList())
                                    ).orElse(Collections.emptyList());
                                    ArrayAdapter<String> picoChannelsAdapter = new ArrayAdapter<>(context, R.layout.item_text_options, inputTypeNames);
                                    ((AutoCompleteTextView) Objects.requireNonNull(binding.inputLayout.getEditText())).setAdapter(picoChannelsAdapter);
                                    ((AutoCompleteTextView) binding.inputLayout.getEditText()).setOnItemClickListener(new PicoInputTypeClickListener(this));
                                    binding.inputLayout.setEnabled(channelConfig.enabled);
                                    String name = channelConfig.inputType.getLabel();
                                    ((AutoCompleteTextView) binding.inputLayout.getEditText()).setText(name, false);

                                    // A pulse-counter channel shows the warning card with its
                                    // message; every other type hides it.
                                    if(channelConfig.inputType == PicoNode.InputType.PULSE_COUNTER) {
                                        binding.card.setVisibility(View.VISIBLE);
                                        binding.logo.setText(R.string.pulse_counter_warning_message);
                                    }
                                    else {
                                        binding.card.setVisibility(View.GONE);
                                    }

                                    List<String> warmupItems = Arrays.stream(PicoWarmupTime.values())
                                            .map(PicoChannelValueExtractor.INSTANCE)
                                            .collect(Collectors.toList());
                                    ArrayAdapter<String> warmupAdapter = new ArrayAdapter<>(context,
                                            R.layout.item_text_options, warmupItems);
                                    ((AutoCompleteTextView) Objects.requireNonNull(binding.layoutContainer.getEditText())).setAdapter(warmupAdapter);
                                    ((AutoCompleteTextView) binding.layoutContainer.getEditText()).setOnItemClickListener(new PicoWarmupClickListener(this));

                                    binding.layoutContainer.setEnabled(channelConfig.enabled);
                                    // Resolves the warm-up time. A null channel value gives the
                                    // default, and so does a finder result that is an empty
                                    // Optional. Either way, PICO_WARMUP_5_MS is used. The result
                                    // is then written back, so a null channel becomes 5.
                                    PicoWarmupTime defaultWarmupTime = PicoWarmupTime.PICO_WARMUP_5_MS;
                                    final PicoWarmupTime warmupTime = Optional.ofNullable(channelConfig.channel)
                                            .map(ChannelIdFinder.INSTANCE)
                                            .orElse(Optional.of(defaultWarmupTime))
                                            .orElse(defaultWarmupTime);
                                    // Writing back means the config always holds one of the enum's
                                    // millisecond values after this screen opens.
                                    channelConfig.channel = warmupTime.warmupMillis;
                                    ((AutoCompleteTextView) binding.layoutContainer.getEditText()).setText(warmupTime.label, false);

                                    binding.button.setOnClickListener(this::showWiringDialog);
                                    binding.button.setEnabled(channelConfig.enabled);

                                    // Runs after channelConfig is set, because
                                    // updateCableVisibility reads its input type.
                                    updateCableVisibility();
                                    viewModel.setLoading(viewModel.hasValidConfig());
                                    viewModel.setKeepScreenOn(channelConfig.enabled);

                                    return binding.rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's id. If
        // sm_status is absent, for example, the message ends with its full resource name in
        // package:id/sm_status form.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Drawable per input type for the wiring dialog. POTENTIOMETER and VOLT_SINGLE share one cable
     * image, and any type not listed here falls back to cable_default in showWiringDialog.
     */
    public Map<PicoNode.InputType, Integer> inputTypeIcons = new HashMap<PicoNode.InputType, Integer>() {{
        put(PicoNode.InputType.FULL_WHEATSTONE_BRIDGE, R.drawable.pnode_cable_gauge);
        put(PicoNode.InputType.POTENTIOMETER, R.drawable.pnode_cable_pot_and_volt_se);
        put(PicoNode.InputType.VOLT_SINGLE, R.drawable.pnode_cable_pot_and_volt_se);
        put(PicoNode.InputType.THERMISTOR, R.drawable.pnode_cable_thermistor);
        put(PicoNode.InputType.PULSE_COUNTER, R.drawable.pnode_cable_pulse_counter);
    }};

    private void showWiringDialog(View v) {
        // getOrDefault covers input types that have no entry in inputTypeIcons.
        int imageId = inputTypeIcons.getOrDefault(channelConfig.inputType, R.drawable.cable_default);
        View root = getView();
        // Throws if the fragment's view is gone, for example when a click arrives after the view
        // was destroyed.
        Objects.requireNonNull(root);
        g.g.b.v.a.h0(root.getContext(),
                context.getString(R.string.wiring_title),
                imageId);
    }

    public final void updateCableVisibility() {
        // binding.container is shown only when the current input type reports hasWarmup; otherwise
        // it takes no space.
        binding.container.setVisibility(channelConfig.inputType.hasWarmup()
                ? View.VISIBLE
                : View.GONE);
    }
}
