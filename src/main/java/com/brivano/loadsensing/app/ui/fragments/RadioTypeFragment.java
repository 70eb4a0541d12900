/*
 * Setup wizard step for choosing a radio mode from three options, off, edge radio and cloud radio,
 * whose values are 0 to 2. The selected position is passed to the shared SetupWizardViewModel as
 * the sampling mode. onCreateView builds the option list with OptionAdapter and uses this fragment
 * as its OptionListener. onStart fetches or creates the view model, relabels and rewires the
 * activity's toolbar and buttons, and starts observing nodeConfigLiveData once per view lifecycle.
 * viewModel is only assigned in onStart, so onSelected relies on onStart having run.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import f.q.Factory;
import f.q.KeyedFactory;
import f.q.OnRequeryFactory;
import f.q.ViewModel;
import f.q.ViewModelStore;
import f.q.ViewModelStoreOwner;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.RecyclerListBinding;
import app.model.sensor.NamedValue;
import app.ui.adapter.OptionAdapter;
import app.ui.listeners.RadioTypeBackClickListener;
import app.ui.listeners.RadioTypeNavClickListener;
import app.ui.listeners.RadioTypeNextClickListener;
import app.ui.listeners.RadioTypeNodeConfigObserver;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.core.listener.ProgressListener;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class RadioTypeFragment extends CustomSetupWizardFragment implements OptionAdapter.OptionListener
{
    public Context context;

    public ViewModelFactory viewModelFactory;

    public RecyclerListBinding binding;

    public static final int NO_SELECTION = 0;

    public boolean selectionMade = false;

    public OptionAdapter radioAdapter;

    public SetupWizardViewModel viewModel;

    public ProgressListener listener;

    public AppNavigator helper;

    /**
     * Holds the view lifecycle owner the node-config observer was registered with, so repeated
     * onStart calls on the same view do not add duplicate observers.
     */
    private Object nodeConfigOwner;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // context is taken from the component's context provider; the Context argument is only
        // used as the ProgressListener.
        App app = (App) getActivity().getApplication();
        AppComponent appComponent = (AppComponent) app.appComponent;
        this.context = appComponent.contextProvider.get();
        viewModelFactory = appComponent.viewModelFactory();

        // The host activity must implement ProgressListener, or attaching throws
        // ClassCastException.
        listener = (ProgressListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_radio_type, container, false);

        // The list is the only required view; if it is missing, the exception names its resource.
        RecyclerView recyclerView = view.findViewById(R.id.rv_radio_type);
        if (recyclerView == null)
        {
            String resourceName = view.getResources().getResourceName(R.id.rv_radio_type);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) view;
        binding = new RecyclerListBinding(root, recyclerView);

        // Listed in the order of their values 0, 1 and 2, so each row's index equals its value;
        // the third row, for example, has index 2 and value 2.
        List<NamedValue> networkTypes = Arrays.asList(new NamedValue(getString(R.string.radio_off), "", 0),
                new NamedValue(getString(R.string.cmt_edge_radio), "", 1),
                new NamedValue(getString(R.string.cmt_cloud_radio), "", 2));

        // Passing this makes onSelected the callback for choices made in the list.
        radioAdapter = new OptionAdapter(getActivity(), networkTypes, R.layout.item_radio_group_two_tv, this);
        binding.rvList.setAdapter(radioAdapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        return root;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Detaching the adapter before the binding is dropped lets the RecyclerView release it
        // along with the destroyed view.
        binding.rvList.setAdapter(null);
        binding = null;
    }

    @Override
    public void onSelected(int position)
    {
        // The position is passed on unchanged as the sampling mode.
        viewModel.setSamplingMode(position);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Shared view model lookup in the activity's store under the default key
        ViewModelStoreOwner owner = g();
        Factory factory = viewModelFactory;
        ViewModelStore store = owner.getViewModelStore();
        String canonicalName = SetupWizardViewModel.class.getCanonicalName();
        if (canonicalName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Default-key format shared with the other wizard steps, so all of them use one
        // SetupWizardViewModel.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.mMap.get(key);
        if (SetupWizardViewModel.class.isInstance(model))
        {
            if (factory instanceof OnRequeryFactory)
            {
                Objects.requireNonNull((OnRequeryFactory) factory);
            }
        }
        else
        {
            model = factory instanceof KeyedFactory
                    ? ((KeyedFactory) factory).create(key, SetupWizardViewModel.class)
                    : factory.create(SetupWizardViewModel.class);
            // An earlier entry under this key is not a SetupWizardViewModel; it is cleared when it
            // is replaced.
            ViewModel previous = store.mMap.put(key, model);
            if (previous != null)
            {
                previous.onCleared();
            }
        }
        this.viewModel = (SetupWizardViewModel) model;
        ((SetupWizardActivity) getActivity()).binding.mtoolbar.tvToolbarCloseButtonTitle
                .setText(context.getString(R.string.radio_type));

        // Rebuilt on every start from the activity and its fragment manager.
        helper = new AppNavigator(getActivity(), g().getSupportFragmentManager());

        ((SetupWizardActivity) getActivity()).binding.btnTakeSampleOne.setOnClickListener(
                new RadioTypeNavClickListener(this));
        ((SetupWizardActivity) getActivity()).binding.mtoolbar.llcToolbarButton
                .setOnClickListener(new RadioTypeNextClickListener(this));

        ((SetupWizardActivity) getActivity()).binding.btnCancelSetupWizard
                .setOnClickListener(new RadioTypeBackClickListener(this));
        ((SetupWizardActivity) getActivity()).binding.btnCancelSetupWizard.setText(context.getString(R.string.cancel));

        // A recreated view has a new lifecycle owner, so the observer is registered again and
        // loading is switched on once for each view. Observing with the view's owner removes the
        // observer when that view is destroyed.
        if (nodeConfigOwner != getViewLifecycleOwner())
        {
            nodeConfigOwner = getViewLifecycleOwner();
            viewModel.setLoading(true);
            viewModel.nodeConfigLiveData.observe(getViewLifecycleOwner(), new RadioTypeNodeConfigObserver(this));
        }
    }

}
