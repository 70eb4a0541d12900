/*
 * Shows the most recent reading taken during the setup wizard. A HeaderAdapter lists the shared
 * view model's pendingNodes, and the text view shows the formatted lastTimestamp. onAttach stores
 * the Context argument, the activity and the factory, then fetches or creates SetupWizardViewModel
 * in the activity's store. onCreateView relies on that model to fill the list and the timestamp,
 * and rewires the activity's sample and toolbar buttons to listener classes. onStart replaces the
 * activity's cancel button with its close button.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import f.n.b.FragmentActivity;
import f.q.KeyedFactory;
import f.q.OnRequeryFactory;
import f.q.ViewModel;
import f.q.ViewModelStore;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.adapter.HeaderAdapter;
import app.ui.binding.RecyclerTextBinding;
import app.ui.listeners.NodeReadingBackClickListener;
import app.ui.listeners.NodeReadingRadioClickListener;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.core.listener.ProgressListener;

import java.util.Collections;
import java.util.Objects;

public class NodeReadingFragment extends CustomSetupWizardFragment
{
    public Context context;
    public ViewModelFactory viewModelFactory;

    public FragmentActivity activity;

    public SetupWizardViewModel viewModel;

    public HeaderAdapter readingsAdapter;

    public RecyclerTextBinding binding;

    public ProgressListener listener;

    public AppNavigator helper;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.activity = g();
        // Unlike the other wizard steps, context here is the Context passed to onAttach, not one
        // from the component's provider.
        this.context = context;

        App app = (App) activity.getApplication();
        viewModelFactory = ((AppComponent) app.appComponent).viewModelFactory();

        // The host activity must implement ProgressListener, or attaching throws
        // ClassCastException.
        listener = (ProgressListener) context;

        // Shared view model lookup in the activity's store under the default key
        ViewModelStore store = activity.getViewModelStore();
        String canonicalName = SetupWizardViewModel.class.getCanonicalName();
        if (canonicalName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Default-key format shared with the other wizard steps, so this returns the same instance
        // they use.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.mMap.get(key);
        if (SetupWizardViewModel.class.isInstance(model))
        {
            if ((Object) viewModelFactory instanceof OnRequeryFactory)
            {
                Objects.requireNonNull((OnRequeryFactory) (Object) viewModelFactory);
            }
        }
        else
        {
            model = (Object) viewModelFactory instanceof KeyedFactory
                    ? ((KeyedFactory) (Object) viewModelFactory).create(key, SetupWizardViewModel.class)
                    : viewModelFactory.create(SetupWizardViewModel.class);
            // An earlier entry under this key is not a SetupWizardViewModel; it is cleared once it
            // is replaced.
            ViewModel previous = store.mMap.put(key, model);
            if (previous != null)
            {
                previous.onCleared();
            }
        }
        this.viewModel = (SetupWizardViewModel) model;
        context.getString(R.string.take_a_sample);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_node_reading, container, false);

        // missingId follows the lookups, so the exception names the first required view that is
        // absent.
        int missingId = R.id.rv_take_sample;
        RecyclerView recyclerView = view.findViewById(R.id.rv_take_sample);
        if (recyclerView != null)
        {
            missingId = R.id.tv_take_sample_last_reading_data;
            TextView lastReadingText = view.findViewById(R.id.tv_take_sample_last_reading_data);
            if (lastReadingText != null)
            {
                // The layout's root must be a LinearLayoutCompat; the activity must be a
                // SetupWizardActivity for the toolbar and button changes below.
                binding = new RecyclerTextBinding((LinearLayoutCompat) view, recyclerView, lastReadingText);

                //Localized values
                ((SetupWizardActivity) activity).binding.mtoolbar.tvToolbarCloseButtonTitle
                        .setText(R.string.take_a_sample);

                // Rebuilt each time the view is created, using the activity's fragment manager.
                helper = new AppNavigator(activity, activity.getSupportFragmentManager());

                //Listeners
                ((SetupWizardActivity) activity).binding.btnTakeSampleOne
                        .setOnClickListener(new NodeReadingRadioClickListener(this));

                ((SetupWizardActivity) activity).binding.mtoolbar.llcToolbarButton
                        .setOnClickListener(new NodeReadingBackClickListener(this));

                readingsAdapter = new HeaderAdapter(context, Collections.emptyList(), R.layout.item_data_with_header,
                        R.layout.item_key_value_data);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                binding.recyclerView.setAdapter(readingsAdapter);

                // Items are read from the view model at view creation; viewModel is already set
                // because onAttach runs before onCreateView.
                readingsAdapter.setItems(viewModel.pendingNodes);

                // The timestamp is formatted with the view model's static formatter and shown in
                // titleText.
                binding.titleText.setText(SetupWizardViewModel.dateFormatter.format(viewModel.lastTimestamp));

                return binding.rootLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart()
    {
        // Runs on each start, so the activity shows its close button instead of its cancel button
        // for as long as this step is visible.
        super.onStart();

        ((SetupWizardActivity) activity).binding.btnCancelSetupWizard.setVisibility(View.GONE);
        ((SetupWizardActivity) activity).binding.btnClose.setVisibility(View.VISIBLE);
    }
}
