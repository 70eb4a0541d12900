/*
 * A setup-wizard screen for editing radio settings: frequency group, spread factor, transmit
 * power, and the ADR and ETSI switches. onAttach takes the context, view model factory and
 * progress listener from the application's component and gets the SetupWizardViewModel.
 * onCreateView inflates the layout into a binding, and onStart reloads the radio config, wires the
 * activity's toolbar and button, fills the spinners and observes the view model's live data. The
 * chosen indices and flags held in fields reach the view model only through saveRadioOptions. The
 * binding exists only from onCreateView to onDestroyView, so the spread-factor methods must run
 * inside that window.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.ls.lib.config.NodeConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.SettingsScreenBinding;
import app.ui.listeners.AdvancedRadioRegionListener;
import app.ui.listeners.AdvancedRadioConfigObserver;
import app.ui.listeners.AdvancedRadioConfigObserver2;
import app.ui.listeners.RadioValueRangePredicate;
import app.ui.listeners.AdvancedRadioRegionObserver;
import app.ui.listeners.ClickOnTouchListener;
import app.ui.listeners.ClickOnTouchListener2;
import app.ui.listeners.AdvancedRadioSaveClickListener;
import app.ui.listeners.ClickOnTouchListener3;
import app.setupwizard.handlers.NodeFetchFunction;
import app.setupwizard.handlers.ErrorLogConsumer;
import app.setupwizard.handlers.RadioConfigConsumer;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.core.listener.ProgressListener;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdvancedRadioOptionsFragment extends CustomSetupWizardFragment {

    /**
     * Cast from the context passed to onAttach, so a host that does not implement ProgressListener
     * fails there with ClassCastException.
     */
    public ProgressListener listener;

    public static final int DEFAULT_VALUE = 0;

    public Context context;
    public SettingsScreenBinding binding;

    public RadioConfig radioConfig;
    public NodeConfig<?> nodeConfig;
    public RadioRegionsConfigs.RadioRegion radioRegion;

    /**
     * Read only in onDestroyView: when true, the current selections are saved before the view goes
     * away.
     */
    public boolean hasPendingChanges;

    /**
     * These selections are handed unchanged to updateRegionConfig by saveRadioOptions.
     */
    public int channelIndex;
    public int spreadFactorIndex;
    public int txPowerIndex;
    public boolean etsiEnabled;
    public boolean adrEnabled;
    public int dataRateIndex;

    public ArrayAdapter<CharSequence> txPowerAdapter;
    /**
     * Mutable list backing spreadFactorAdapter; loadSpreadFactors replaces both the list and the
     * adapter on each call.
     */
    public List<CharSequence> spreadFactors;
    public ArrayAdapter<CharSequence> spreadFactorAdapter;

    public ViewModelFactory viewModelFactory;
    public SetupWizardViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final AppComponent appComponent = (AppComponent) ((App) g().getApplication()).appComponent;
        // The context field comes from the component, unlike the listener below, which uses the
        // context onAttach receives.
        this.context = appComponent.contextProvider.get();
        this.viewModelFactory = appComponent.viewModelFactory();
        this.listener = (ProgressListener) context;
        this.viewModel = new ViewModelProvider(g(), viewModelFactory).get(SetupWizardViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_advanced_radio_options, container, false);
        // Later code treats secondSpinner as the spread-factor spinner and thirdSpinner as the
        // tx-power spinner, so the order of the sp_ ids passed here must stay in step with that.
        binding = new SettingsScreenBinding((LinearLayoutCompat) view, null, view.findViewById(R.id.ll_freq_group), view.findViewById(R.id.ll_tx_power),
                view.findViewById(R.id.ll_adr), null, view.findViewById(R.id.ll_etsi), view.findViewById(R.id.sp_freq_group), view.findViewById(R.id.sp_spread_factor),
                view.findViewById(R.id.sp_tx_power), view.findViewById(R.id.sw_adr), view.findViewById(R.id.sw_etsi), null, null, null, null, null);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsaved selections are flushed while the view model and fields are still available.
        if (hasPendingChanges) {
            saveRadioOptions();
        }

        // Adapters are detached and the binding dropped before super, so no view reference
        // outlives the view.
        binding.secondSpinner.setAdapter(null);
        binding.thirdSpinner.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reload the radio configuration in the background and hand the result to the view model
        SetupWizardViewModel vm = viewModel;
        // Runs the fetch on the io scheduler and delivers the mapped result to RadioConfigConsumer
        // on the main thread, with errors going to ErrorLogConsumer. The disposable is held by the
        // view model, not the fragment, and each onStart adds another one.
        vm.disposables.add(App.createNodeGenerics().map(new NodeFetchFunction(vm)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new RadioConfigConsumer(vm), ErrorLogConsumer.INSTANCE));

        ((SetupWizardActivity) g()).binding.mtoolbar.tvToolbarCloseButtonTitle.setText(context.getString(R.string.advanced_radio_options));
        ((SetupWizardActivity) g()).binding.btnTakeSampleOne.setOnClickListener(new AdvancedRadioSaveClickListener(this));
        ((SetupWizardActivity) g()).binding.mtoolbar.llcToolbarButton.setOnClickListener(new AdvancedRadioRegionListener(this));

        // Needs the binding, so it cannot run before onCreateView.
        loadSpreadFactors();

        binding.secondSpinner.setOnTouchListener(ClickOnTouchListener2.INSTANCE);

        // Transmit-power choices come straight from a resource array and, unlike spread factors,
        // are never filtered.
        txPowerAdapter = ArrayAdapter.createFromResource(context, R.array.tx_power, android.R.layout.simple_spinner_item);
        txPowerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.thirdSpinner.setAdapter(txPowerAdapter);

        binding.thirdSpinner.setOnTouchListener(ClickOnTouchListener.INSTANCE);

        binding.firstSpinner.setOnTouchListener(ClickOnTouchListener3.INSTANCE);

        // Clearing first keeps a repeated onStart on the same view lifecycle from stacking
        // duplicate observers on each live data.
        viewModel.nodeConfigLiveData.removeObservers(getViewLifecycleOwner());
        viewModel.regionLiveData.removeObservers(getViewLifecycleOwner());
        viewModel.radioConfigLiveData.removeObservers(getViewLifecycleOwner());
        viewModel.nodeConfigLiveData.observe(getViewLifecycleOwner(), new AdvancedRadioConfigObserver(this));
        viewModel.regionLiveData.observe(getViewLifecycleOwner(), new AdvancedRadioRegionObserver(this));
        viewModel.radioConfigLiveData.observe(getViewLifecycleOwner(), new AdvancedRadioConfigObserver2(this));
    }

    public final void saveRadioOptions() {
        viewModel.updateRegionConfig(
                radioRegion,
                channelIndex,
                spreadFactorIndex,
                txPowerIndex,
                adrEnabled,
                etsiEnabled,
                dataRateIndex
        );
    }

    /**
     * Rebuilds the full list first, so removals from an earlier call do not pile up. Which entries
     * go is decided by RadioValueRangePredicate, which is built with the arguments in reversed
     * order.
     */
    public final void removeSpreadFactorEntries(int firstEntry, int lastEntry) {
        // Start from the full list, then drop the entries matched by the predicate
        loadSpreadFactors();
        spreadFactors.removeIf(new RadioValueRangePredicate(lastEntry, firstEntry));
        // The adapter is already attached to the spinner, so it must be told that its list shrank.
        spreadFactorAdapter.notifyDataSetChanged();
    }

    public final void loadSpreadFactors() {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw
        // UnsupportedOperationException when removeIf removes an entry.
        spreadFactors = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.spread_factor)));
        spreadFactorAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, spreadFactors);
        spreadFactorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.secondSpinner.setAdapter(spreadFactorAdapter);
    }
}
