/*
 * Lets the user pick how often the node reports during the setup wizard, from a fixed list of
 * intervals, and stores the pick in the SetupWizardViewModel. onAttach resolves the dependencies
 * and the view model. onCreateView relabels and rewires the host SetupWizardActivity's buttons,
 * fills an OptionButtonAdapter from getSamplingRates, calls loadRadioConfig and observes
 * progressValue and nodeConfigLiveData. A pick from the adapter arrives in onSelected, which
 * writes samplingRate and sets loading on the view model.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivano.loadsensing.app.App;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.listener.ProgressListener;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.ValueEntry;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.ui.adapter.OptionButtonAdapter;
import app.ui.binding.RecyclerPanelBinding;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import app.ui.listeners.SamplingRateBackClickListener;
import app.ui.listeners.SamplingRateConfigObserver;
import app.ui.listeners.SamplingRateNextClickListener;
import app.ui.listeners.SamplingRateSubmitClickListener;
import app.ui.listeners.SamplingRateValueObserver;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Sampling rate step of the setup wizard.
 * The ViewModel is obtained from the activity, so it is shared with the other Setup Wizard
 * Fragments
 */
public class SamplingRateFragment extends CustomSetupWizardFragment implements OptionButtonAdapter.OptionButtonListener {

    @SuppressWarnings("FieldCanBeLocal")
    public static final int INITIAL_INDEX = 0;

    // View Binding
    public RecyclerPanelBinding binding;

    public SetupWizardViewModel viewModel;

    // UI
    public FragmentActivity hostActivity;
    public ViewModelFactory viewModelFactory;
    public Context appContext;
    public OptionButtonAdapter adapter;
    public ProgressListener progressListener;
    /**
     * This is the same list instance passed to the adapter, so its positions match the adapter's
     * rows.
     */
    public List<ValueEntry> samplingRates;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = g();
        AppComponent appInjector = (AppComponent) ((App) hostActivity.getApplication()).appComponent;
        viewModelFactory = appInjector.viewModelFactory();
        appContext = appInjector.contextProvider.get();
        progressListener = (ProgressListener) context;

        viewModel = new ViewModelProvider(g(), viewModelFactory)
                .get(SetupWizardViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sampling_rate, container, false);
        // The binding is built by hand from the inflated view, so the layout's root must be a
        // LinearLayout or the cast throws.
        binding = new RecyclerPanelBinding((LinearLayout) view, view.findViewById(R.id.rv_sampling_rate));

        ((SetupWizardActivity) hostActivity).binding.mtoolbar.tvToolbarCloseButtonTitle
                .setText(appContext.getString(R.string.reporting_period));

        hostActivity.q();

        ((SetupWizardActivity) hostActivity).binding.btnCancelSetupWizard
                .setOnClickListener(new SamplingRateBackClickListener(this));
        ((SetupWizardActivity) hostActivity).binding.btnCancelSetupWizard
                .setText(appContext.getString(R.string.cancel));
        ((SetupWizardActivity) hostActivity).binding.btnTakeSampleAgain.setVisibility(View.GONE);
        ((SetupWizardActivity) hostActivity).binding.btnTakeSampleOne
                .setOnClickListener(new SamplingRateSubmitClickListener(this));
        ((SetupWizardActivity) hostActivity).binding.mtoolbar.llcToolbarButton
                .setOnClickListener(new SamplingRateNextClickListener(this));

        View root = binding.root;

        samplingRates = getSamplingRates();

        adapter = new OptionButtonAdapter(getActivity(), samplingRates,
                R.layout.item_sampling_rate, this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The load is started before the observers are added. LiveData hands its latest value to
        // an observer when it becomes active, so a result already posted still reaches them.
        viewModel.loadRadioConfig();

        viewModel.progressValue.observe(getViewLifecycleOwner(), new SamplingRateValueObserver(this));
        viewModel.nodeConfigLiveData.observe(getViewLifecycleOwner(), new SamplingRateConfigObserver(this));

        return root;
    }

    /**
     * Each entry pairs a label with its period in seconds and the same 1.0f; for example, "2 hour"
     * is 3600*2 = 7200 and "24 hour" is 86400. Arrays.asList returns a fixed-size list, so add or
     * remove on it throws.
     */
    public static List<ValueEntry> getSamplingRates() {
        return Arrays.asList(
                new ValueEntry("30 sec.", 30, 1.0f),
                new ValueEntry("1 min.", 60, 1.0f),
                new ValueEntry("5 min.", 300, 1.0f),
                new ValueEntry("10 min.", 600, 1.0f),
                new ValueEntry("15 min.", 900, 1.0f),
                new ValueEntry("30 min.", 1800, 1.0f),
                new ValueEntry("1 hour", 3600, 1.0f),
                new ValueEntry("2 hour", 3600 * 2, 1.0f),
                new ValueEntry("4 hour", 3600 * 4, 1.0f),
                new ValueEntry("6 hour", 3600 * 6, 1.0f),
                new ValueEntry("12 hour", 3600 * 12, 1.0f),
                new ValueEntry("24 hour", 3600 * 24, 1.0f)
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before binding is cleared. A new adapter is built on the next
        // onCreateView.
        binding.recyclerView.setAdapter(null);

        binding = null;
    }

    @Override
    public void onSelected(int samplingRate) {
        SetupWizardViewModel model = viewModel;
        // The value is written straight into the shared view model, so the other wizard steps
        // using it see the pick, and loading is then flagged.
        model.samplingRate = samplingRate;
        model.setLoading(true);
    }
}
