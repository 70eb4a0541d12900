/*
 * Lets the user choose between the two CMT cloud radio types and passes that choice to the shared
 * SetupWizardViewModel. onCreateView builds a two-entry option list whose NamedValues carry 2 and
 * 3. onSelected turns the reported value into a sampling mode and sets the network-token flag for
 * 3. onResume fetches the view model, wires the host activity's toolbar and buttons to listener
 * objects, and reapplies the last choice held in chosenPosition. onDestroyView detaches the
 * adapter, but the adapter object and chosenPosition stay in the fragment for the next view.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.RecyclerBinding;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.core.listener.ProgressListener;
import app.ui.adapter.OptionAdapter;
import app.model.sensor.NamedValue;
import app.ui.listeners.CmtCloudTypeBackClickListener;
import app.ui.listeners.CmtCloudTypeRadioNavClickListener;
import app.ui.listeners.CmtCloudTypeRegionClickListener;

import java.util.Arrays;
import java.util.List;

public class CmtCloudTypeFragment extends CustomSetupWizardFragment implements OptionAdapter.OptionListener {
    public Context context;
    public ViewModelFactory viewModelFactory;
    public RecyclerBinding binding;
    public SetupWizardViewModel viewModel;
    public OptionAdapter adapter;

    public ProgressListener listener;

    /**
     * Index of the last chosen entry. It starts at 1, the second entry, and outlives the view, so
     * onResume can restore it after the view is rebuilt.
     */
    private int chosenPosition = 1;

    public CmtCloudTypeFragment() {
    }

    /**
     * The host activity must implement ProgressListener, and the context field comes from the
     * component's provider rather than the parameter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AppComponent component = (AppComponent) ((App) getActivity().getApplication()).appComponent;

        this.context = component.contextProvider.get();
        viewModelFactory = component.viewModelFactory();

        listener = (ProgressListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cmt_cloud_type, container, false);
        RecyclerView list = view.findViewById(R.id.rv_cmt_cloud_type);
        if (list == null) {
            String missingId = view.getResources().getResourceName(R.id.rv_cmt_cloud_type);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        binding = new RecyclerBinding((LinearLayout) view, list);
        // Arrays.asList gives a fixed-size list. The third NamedValue argument, 2 for the first
        // entry and 3 for the second, is the value onSelected later receives.
        List<NamedValue> radioRegions = Arrays.asList(new NamedValue(getString(R.string.cmt_cloud_radio_type_v1), "", 2),
                new NamedValue(getString(R.string.cmt_cloud_radio_type_v2), "", 3));
        adapter = new OptionAdapter(getActivity(), radioRegions, R.layout.item_radio_group_two_tv, this);
        binding.resources.setAdapter(adapter);
        binding.resources.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    /**
     * Detaching the adapter and dropping binding frees the view tree. adapter itself is kept,
     * because onResume writes selectedPosition on it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.resources.setAdapter(null);
        binding = null;
    }

    /**
     * adapter.selectedPosition is read rather than a position argument, since only the value is
     * passed in. viewModel is set in onResume, so a selection before the first resume would throw.
     * For example, picking the second entry gives value 3, sampling mode 3 and a required token.
     */
    @Override
    public void onSelected(int value) {

        chosenPosition = adapter.selectedPosition;
        viewModel.setSamplingMode(value);
        boolean isNetworkTokenRequired = value == 3;
        viewModel.isNetworkTokenRequired = isNetworkTokenRequired;


    }

    /**
     * Runs on every resume, so each return to this step rewires the activity's shared buttons to
     * this fragment and resets the view model fields from chosenPosition.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel = new ViewModelProvider(g(), viewModelFactory).get(SetupWizardViewModel.class);

        ((SetupWizardActivity) getActivity()).binding.mtoolbar.tvToolbarCloseButtonTitle.setText(context.getString(R.string.cmt_version));
        g().getSupportFragmentManager();


        ((SetupWizardActivity) getActivity()).binding.btnTakeSampleOne.setOnClickListener(new CmtCloudTypeRegionClickListener(this));
        ((SetupWizardActivity) getActivity()).binding.mtoolbar.llcToolbarButton.setOnClickListener(new CmtCloudTypeRadioNavClickListener(this));
        ((SetupWizardActivity) getActivity()).binding.btnCancelSetupWizard.setOnClickListener(new CmtCloudTypeBackClickListener(this));
        ((SetupWizardActivity) getActivity()).binding.btnCancelSetupWizard.setText(context.getString(R.string.cancel));

        viewModel.setLoading(true);

        //Select by default option V2 (second)
        adapter.selectedPosition = chosenPosition;
        // Every resume restores the last choice, the second entry until one is made. The
        // mode and token flag match what onSelected sets for that entry.
        viewModel.setSamplingMode(chosenPosition == 0 ? 2 : 3);
        viewModel.isNetworkTokenRequired = chosenPosition != 0;
    }
}
