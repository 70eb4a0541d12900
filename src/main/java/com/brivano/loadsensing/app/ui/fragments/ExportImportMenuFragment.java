/*
 * Shows the export/import menu and resets the shared ExportImportViewModel to its menu state.
 * onAttach gets the view model and onCreate builds a navigator and reads the KEY_IS_DRAWER_OPEN
 * argument. On each view creation it checks for the recycler, sets the menu file name, clears
 * currentFragment, opens the drawer, and asks the view model to show the import dialog when the
 * argument was true. Menu entries come from ExportImportMenuItems, built with this fragment and
 * given to a SimpleMenuAdapter.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.RecyclerContainerBinding;
import app.ui.listeners.ExportImportMenuItems;
import app.ui.base.BaseFragment;
import app.ui.adapter.SimpleMenuAdapter;
import ui.screens.exportimport.listeners.ExportImportViewModel;

public class ExportImportMenuFragment extends BaseFragment {

    public FragmentActivity activity;
    public AppNavigator navigator;
    public ViewModelFactory viewModelFactory;
    public ExportImportViewModel viewModel;
    public RecyclerContainerBinding binding;

    /**
     * Set once in onCreate from the arguments. Missing arguments or a missing key leave it false.
     */
    public boolean drawerOpen = false;


    public ExportImportMenuFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        viewModelFactory = ((AppComponent) ((App) activity.getApplication()).appComponent).viewModelFactory();
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(ExportImportViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = new AppNavigator(activity, activity.getSupportFragmentManager());
        // getArguments is called twice, but both calls see the same bundle, so the null check
        // covers the second.
        if (getArguments() != null) {
            drawerOpen = getArguments().getBoolean("KEY_IS_DRAWER_OPEN", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_export_import_menu, container, false);
        RecyclerView rv = v.findViewById(R.id.rv_export_import_menu);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(R.id.rv_export_import_menu)));
        }
        binding = new RecyclerContainerBinding((LinearLayoutCompat) v, rv);

        // These resets happen in onCreateView, not onCreate, so they run again whenever the view
        // is rebuilt, for example when the fragment comes back from the back stack.
        viewModel.fileName.setValue(getString(R.string.export_import_config_file));
        viewModel.currentFragment = null;
        viewModel.setDrawerOpen(true);


        // drawerOpen is never cleared after use, so while it is true every new view asks for the
        // import dialog again.
        if (drawerOpen){
            viewModel.showImportDialog();
        }

        ExportImportMenuItems menuAdapterInitializer = new ExportImportMenuItems(this);
        SimpleMenuAdapter adapter = new SimpleMenuAdapter(activity, menuAdapterInitializer);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return binding.root;
    }


}
