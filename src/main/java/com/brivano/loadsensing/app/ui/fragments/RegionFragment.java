/*
 * Lists the radio regions the node can use in the setup wizard and keeps the choice in the shared
 * SetupWizardViewModel. onAttach builds a RegionAdapter from getRegionItems, whose list depends on
 * the view model's samplingMode. onCreateView wires the host activity's buttons, attaches the
 * adapter and asks once whether the node is connected. On every onResume the list is rebuilt and
 * the _916I entry is switched off when there is no connection. When selectedRegion is found it
 * becomes the adapter's selected position and is sent to the view model; otherwise loading is
 * cleared.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivano.loadsensing.app.App;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.listener.ProgressListener;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.RadioRegionItem;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.ui.adapter.RegionAdapter;
import app.ui.binding.ListPanelBinding;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import app.ui.listeners.RegionAdvancedOptionsClickListener;
import app.ui.listeners.RegionConfigObserver;
import app.ui.listeners.RegionNextClickListener;
import app.ui.listeners.RadioRegionToItemFunction;
import app.ui.main.listeners.MainViewModel;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.nodes.Node;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class RegionFragment extends CustomSetupWizardFragment implements RegionAdapter.RegionListener {

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static final int INITIAL_INDEX = 0;

    // View Binding
    public ListPanelBinding binding;

    public SetupWizardViewModel viewModel;

    // UI
    public ViewModelFactory viewModelFactory;
    public Boolean connected;
    public ProgressListener progressListener;
    public RegionAdapter adapter;

    /**
     * Starts null. While it is null, getPositionForRadioRegion returns -1, because no item's
     * region equals null.
     */
    @Nullable
    public RadioRegionsConfigs.RadioRegion selectedRegion = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appInjector = (AppComponent) ((App) getActivity().getApplication()).appComponent;
        viewModelFactory = appInjector.viewModelFactory();
        // The MainViewModel is a local given the context and the crashlytics provider's value; no
        // field keeps it after onAttach.
        MainViewModel mainViewModel = new MainViewModel();
        mainViewModel.context = appInjector.contextProvider.get();
        mainViewModel.repository = appInjector.crashlyticsProvider.get();
        progressListener = (ProgressListener) context;

        viewModel = new ViewModelProvider(g(), viewModelFactory)
                .get(SetupWizardViewModel.class);

        // Built in onAttach, so viewModel must already be set here, because getRegionItems reads
        // its samplingMode.
        adapter = new RegionAdapter(context, getRegionItems(),
                R.layout.item_radio_group_two_tv, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_region, container, false);
        // The binding is put together by hand from the root, rv_region and tv_region_explanation,
        // so the layout's root must be a LinearLayout or the cast throws.
        binding = new ListPanelBinding((LinearLayout) view, view.findViewById(R.id.rv_region), view.findViewById(R.id.tv_region_explanation));

        ((SetupWizardActivity) getActivity()).binding.mtoolbar.tvToolbarCloseButtonTitle.setText(R.string.region);

        ((SetupWizardActivity) getActivity()).binding.btnTakeSampleOne.
                setOnClickListener(new RegionAdvancedOptionsClickListener(this));
        ((SetupWizardActivity) getActivity()).binding.mtoolbar.llcToolbarButton.
                setOnClickListener(new RegionNextClickListener(this));

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // samplingMode 1 picks the edge explanation; every other value picks the cloud one.
        binding.titleView.setText((viewModel.samplingMode == 1) ?
                R.string.explanation_text_region_edge : R.string.explanation_text_region_cloud);

        // The observer is tied to the view's lifecycle, so it stops at onDestroyView.
        viewModel.nodeConfigLiveData.observe(getViewLifecycleOwner(), new RegionConfigObserver(this));

        Single<Boolean> connectedSingle = App.createNodeGenerics()
                .flatMap(Node::isConnected);

        // blockingGet waits on the calling thread until the node chain emits, and it throws if the
        // chain errors. The stored value is what onResume later checks for _916I.
        connected = connectedSingle.blockingGet();

        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before binding is dropped. The adapter itself stays in its
        // field, because it is created in onAttach and not per view.
        binding.recyclerView.setAdapter(null);

        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh list is built on each resume and handed to the adapter, so positions in it
        // match the adapter's items.
        List<RadioRegionItem> list = getRegionItems();
        adapter.regions = list;
        adapter.notifyDataSetChanged();

        // The 916I region is disabled while the node is not connected
        for (RadioRegionItem item : list) {
            // !connected unboxes the Boolean, so onCreateView must have set connected before the
            // first resume.
            if (item.region.equals(RadioRegionsConfigs.RadioRegion._916I) && !connected) {
                // indexOf matches by equals, so if the list held duplicates it would return the
                // first one.
                int position = list.indexOf(item);

                if (position != -1) {
                    adapter.regions.get(position).active = false;
                    // Only the changed row is redrawn.
                    adapter.notifyItemRangeChanged(position, 1);
                }
            }
        }

        // Apart from returning the index, this also calls k0 on the recycler view for the matched
        // row.
        int index = getPositionForRadioRegion(list, selectedRegion);
        if (index != -1) {
            // The adapter already holds list, so this replacement only runs when the item count differs.
            if (list.size() != adapter.regions.size()) notifyChange(list, index);

            adapter.selectedPosition = index;
            if (!list.isEmpty() && index >= 0) {
                // For example, if selectedRegion is at index 2, the adapter marks row 2 as
                // selected and setRadioRegion receives list.get(2).region.
                viewModel.setRadioRegion(list.get(index).region);
            } else {
                viewModel.setLoading(false);
            }
        } else {
            // No item matched selectedRegion, which includes the initial null case, so only
            // loading is cleared.
            viewModel.setLoading(false);
        }
    }

    /**
     * Replaces the adapter's list as a whole and redraws every row.
     */
    private void notifyChange(List<RadioRegionItem> list, int index) {
        adapter.regions = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * Searches in order for the first item whose region equals radioRegion. It returns -1 for no
     * match, for an empty list or for a null radioRegion.
     */
    private int getPositionForRadioRegion(List<RadioRegionItem> list,
                                          @Nullable RadioRegionsConfigs.RadioRegion radioRegion) {
        int index = -1;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).region.equals(radioRegion)) {
                index = i;
                // This reads binding, so it may only run while the view exists, as it does when
                // called from onResume.
                binding.recyclerView.k0(index);
                break;
            }
        }

        return index;
    }

    @NonNull
    public final List<RadioRegionItem> getRegionItems() {
        // samplingMode 1 gives the non-WAN regions, 2 or 3 the WAN regions, and any other value an
        // empty list. Each region is mapped to a RadioRegionItem. For example, mode 0 yields no
        // rows, so onResume finds no match and clears loading.
        int samplingMode = viewModel.samplingMode;
        return (samplingMode == 1 ?
                RadioRegionsConfigs.getNonWanRegions() :
                (samplingMode == 2 || samplingMode == 3) ?
                        RadioRegionsConfigs.getWanRegions() : new ArrayList<RadioRegionsConfigs.RadioRegion>())
                .stream()
                .map(region -> (RadioRegionItem) RadioRegionToItemFunction.INSTANCE.apply(region))
                .collect(Collectors.toList());
    }

}
