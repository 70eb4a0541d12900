/*
 * Builds an advanced settings screen with a frequency field, a progress bar and a list with
 * headers, driven by the activity-scoped SensorSettingsViewModel. onAttach stores the context and
 * view model and creates the list adapter with no items. onCreateView binds the views, shows the
 * current frequency and registers a text watcher. It also registers two LiveData observers that
 * receive the fragment and update it through its public fields. Input and display share one digit
 * limit.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.vw;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

import app.ui.binding.ProgressListBinding;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.adapter.HeaderAdapter;
import app.ui.filters.MaxDigitsKeyListener;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.ui.screens.sensorsettings.vw.listeners.VWAdvancedSensorObserver;
import app.ui.screens.sensorsettings.vw.listeners.VWAdvancedVisibilityObserver;
import app.ui.screens.sensorsettings.vw.listeners.VWFrequencyTextWatcher;

import app.util.NumberFormatter;

import java.util.Collections;

public class VWAdvancedSettingsFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Used both as the input filter's digit limit and as the formatting argument, so typed and
     * shown values follow the same limit.
     */
    private static final int DIGITS_BEFORE_COMMA_FREQ = 3;

    public Context context;

    public ProgressListBinding binding;
    public HeaderAdapter adapter;
    public SensorSettingsViewModel viewModel;
    public FragmentActivity activity;
    public ViewModelFactory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        final AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        this.context = appComponent.contextProvider.get();
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);

        // Created once per attach with an empty list, so the same adapter instance is reused each
        // time the view is rebuilt.
        adapter = new HeaderAdapter(activity, Collections.emptyList(),
                R.layout.item_data_with_header, R.layout.item_key_value_data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_advanced_settings_vw, container, false);
        // Look up every required view; missingId tracks the one reported if a lookup fails
        int missingId = R.id.pg_adv_vw_settings;
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.pg_adv_vw_settings);
        if (progressBar != null) {
            missingId = R.id.rv_advanced_vw_settings;
            RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rv_advanced_vw_settings);
            if (recyclerView != null) {
                missingId = R.id.til_magnitude;
                TextInputLayout inputLayout = (TextInputLayout) v.findViewById(R.id.til_magnitude);
                if (inputLayout != null) {
                    // Like the root cast, each lookup must succeed before the binding exists; the
                    // methods below all go through binding.
                    binding = new ProgressListBinding((LinearLayoutCompat) v, progressBar, recyclerView, inputLayout);

                    // setFilters replaces any filters already on the field with just this one, and
                    // getEditText must be non-null here.
                    binding.inputLayout.getEditText().setFilters(new InputFilter[]{new MaxDigitsKeyListener(DIGITS_BEFORE_COMMA_FREQ)});
                    // The watcher is added before setText below, so it also sees the initial value
                    // being filled in.
                    binding.inputLayout.getEditText().addTextChangedListener(new VWFrequencyTextWatcher(this));
                    float frequency;
                    // With a valid advanced config, selectedConverter is copied from
                    // config.advanced only if it is still unset. That keeps an earlier selection
                    // when the view is rebuilt. The converter value must be a Float, or the cast
                    // throws.
                    if (viewModel.hasValidAdvancedConfig()) {
                        if (viewModel.selectedConverter == null) {
                            viewModel.selectedConverter = viewModel.config.advanced;
                        }
                        frequency = (Float) viewModel.selectedConverter.value;
                    } else {
                        // In this case selectedConverter is left untouched and the field shows
                        // config.advanced's value directly, which also must be a Float.
                        frequency = (Float) viewModel.config.advanced.value;
                    }
                    // The float is widened to Double for the formatter, which is given the same
                    // digit limit as the input filter.
                    binding.inputLayout.getEditText().setText(NumberFormatter.format(Double.valueOf(frequency), DIGITS_BEFORE_COMMA_FREQ));
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    binding.recyclerView.setAdapter(adapter);

                    // Both observers are tied to the view's lifecycle, so they stop when the view
                    // is destroyed and a rebuilt view registers fresh ones without duplicates.
                    viewModel.digConverterLiveData.observe(getViewLifecycleOwner(), new VWAdvancedSensorObserver(this));
                    viewModel.customCommandLiveData.observe(getViewLifecycleOwner(), new VWAdvancedVisibilityObserver(this));
                    return binding.root;
                }
            }
        }
        // Reached only after a failed lookup; the exception names the full resource name of the
        // first missing view.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
