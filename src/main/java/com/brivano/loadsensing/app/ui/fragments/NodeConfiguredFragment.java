/*
 * Setup wizard step shown once a node is configured. It displays the shared SetupWizardViewModel's
 * pending readings, or a prompt to take a sample when there are none. onAttach collects the
 * activity, the ProgressListener and the factory from AppComponent, and onCreate builds the
 * AppNavigator from that activity. onCreateView binds four required views and wires the toolbar
 * button and the sample button to listener classes. onStart then fetches or creates the shared
 * view model, marks the radio as configured and attaches a fresh HeaderAdapter, after which
 * updateReadings switches between the list and the button.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import f.n.b.FragmentActivity;
import f.q.Factory;
import f.q.KeyedFactory;
import f.q.OnRequeryFactory;
import f.q.ViewModel;
import f.q.ViewModelStore;
import f.q.ViewModelStoreOwner;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.adapter.HeaderAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.ButtonListBinding;
import app.ui.listeners.NodeConfiguredClickListener;
import app.ui.listeners.NodeConfiguredClickListener2;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.core.listener.ProgressListener;

import java.util.Collections;
import java.util.Objects;

public class NodeConfiguredFragment extends BaseFragment
{
    public Context context;

    public ViewModelFactory viewModelFactory;

    public FragmentActivity activity;

    /**
     * Built in onCreate from the activity and its fragment manager, which relies on onAttach
     * having set activity first.
     */
    public AppNavigator helper;

    public SetupWizardViewModel viewModel;

    public ButtonListBinding binding;

    public ProgressListener listener;

    /**
     * Replaced with a new, initially empty adapter on each onStart.
     */
    public HeaderAdapter readingsAdapter;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.activity = g();

        // The host activity must implement ProgressListener, or attaching throws
        // ClassCastException.
        this.listener = (ProgressListener) context;

        App app = (App) activity.getApplication();
        AppComponent appComponent = (AppComponent) app.appComponent;
        this.context = appComponent.contextProvider.get();
        viewModelFactory = appComponent.viewModelFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so activity is already set when the navigator is built.
        helper = new AppNavigator(activity, activity.getSupportFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_node_configured, container, false);

        // missingId is advanced before each lookup, so the exception names the first required view
        // that is absent.
        int missingId = R.id.btn_take_sample_now;
        Button button = view.findViewById(R.id.btn_take_sample_now);
        if (button != null)
        {
            missingId = R.id.llc_node_configured_text;
            LinearLayoutCompat textContainer = view.findViewById(R.id.llc_node_configured_text);
            if (textContainer != null)
            {
                missingId = R.id.rv_node_readings;
                RecyclerView recyclerView = view.findViewById(R.id.rv_node_readings);
                if (recyclerView != null)
                {
                    missingId = R.id.tv_node_configured_readings_info;
                    TextView infoText = view.findViewById(R.id.tv_node_configured_readings_info);
                    if (infoText != null)
                    {
                        // The layout's root must be a LinearLayoutCompat; the activity must be a
                        // SetupWizardActivity for the toolbar changes below.
                        binding = new ButtonListBinding((LinearLayoutCompat) view, button, textContainer,
                                recyclerView, infoText);
                        ((SetupWizardActivity) activity).binding.mtoolbar.tvToolbarCloseButtonTitle
                                .setText(context.getString(R.string.setup_wizard));

                        ((SetupWizardActivity) activity).binding.mtoolbar.llcToolbarButton
                                .setOnClickListener(new NodeConfiguredClickListener(this));
                        binding.button.setOnClickListener(new NodeConfiguredClickListener2(this));
                        return binding.rootLayout;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Shared view model lookup in the activity's store under the default key
        ViewModelStoreOwner owner = activity;
        Factory factory = viewModelFactory;
        ViewModelStore store = owner.getViewModelStore();
        String canonicalName = SetupWizardViewModel.class.getCanonicalName();
        if (canonicalName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same default-key format the other wizard steps use, so all of them share one
        // SetupWizardViewModel on this activity.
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
            // Any earlier entry under this key is not a SetupWizardViewModel; it is cleared once
            // the new model replaces it.
            ViewModel previous = store.mMap.put(key, model);
            if (previous != null)
            {
                previous.onCleared();
            }
        }
        this.viewModel = (SetupWizardViewModel) model;
        // Set on the shared model each time this step starts, so the flag stays true for the later
        // steps that read the same instance.
        viewModel.isRadioConfigured = true;

        // The adapter starts empty; updateReadings fills it from pendingNodes straight after it is
        // attached.
        readingsAdapter = new HeaderAdapter(context, Collections.emptyList(), R.layout.item_data_with_header,
                R.layout.item_key_value_data);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(readingsAdapter);
        updateReadings();
        updateReadings();
    }

    /**
     * If there are any readings, show them. Else, ask for a sample
     */
    public void updateReadings()
    {
        // Null and empty are treated the same. Three pending entries show the list and hide the
        // button; an empty or null list hides the list and shows the sample button.
        boolean isDataAvailable = viewModel.pendingNodes != null && !viewModel.pendingNodes.isEmpty();

        if (isDataAvailable)
        {
            readingsAdapter.setItems(viewModel.pendingNodes);
            // Items are replaced wholesale, so the whole list is refreshed instead of individual
            // rows.
            readingsAdapter.notifyDataSetChanged();
            binding.button.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.titleText.setText(R.string.you_can_see_the_readings_below);
        }
        else
        {
            binding.recyclerView.setVisibility(View.GONE);
            binding.button.setVisibility(View.VISIBLE);
            binding.titleText.setText(R.string.node_configured_skip_take_a_sample);
        }
    }
}
