/*
 * Builds the export screen for a configuration file. onAttach gets the ExportImportViewModel and
 * an AppNavigator. onCreate seeds that view model with the setting sections, the export file name
 * and an ExportImportMenuFragment prepared as currentFragment, then opens the drawer. onCreateView
 * checks six required views, builds a DrawerBinding, connects the export button to
 * ExportConfigFileShareClickListener, and fills a HeaderAdapter through an observer on
 * importSections. The view model is kept in the activity's ViewModelProvider, so fragments
 * attached to the same owner share its LiveData and currentFragment.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.DrawerBinding;
import app.ui.adapter.HeaderAdapter;
import app.ui.listeners.ExportConfigFileListObserver;
import app.ui.listeners.ExportConfigFileShareClickListener;
import app.ui.base.BaseFragment;
import ui.screens.exportimport.listeners.ExportImportViewModel;

import java.util.ArrayList;

public class ExportConfigFileFragment extends BaseFragment  {

    public ExportImportViewModel viewModel;
    public FragmentActivity activity;
    public DrawerBinding binding;

    public HeaderAdapter adapter;
    public AppNavigator helper;
    public ViewModelFactory viewModelFactory;


    public ExportConfigFileFragment() {
    }



    /**
     * The view model is fetched here rather than later, because onCreate, which the fragment
     * lifecycle always runs after onAttach, already writes to it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        helper = new AppNavigator(activity, activity.getSupportFragmentManager());
        viewModelFactory = ((AppComponent) ((App) activity.getApplication()).appComponent).viewModelFactory();
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(ExportImportViewModel.class);
    }

    /**
     * importSections is given a value before any observer exists. LiveData hands its latest value
     * to the observer registered in onCreateView once the view is started, so the list is filled
     * without a second setValue.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.importSections.setValue(ExportImportViewModel.settingSections);
        viewModel.fileName.setValue(getString(R.string.export_config_file));
        viewModel.currentFragment = new ExportImportMenuFragment();
        Bundle args = new Bundle();
        // With this argument set to false, the menu fragment's onCreateView skips showImportDialog
        // when it is later shown from currentFragment.
        args.putBoolean("KEY_IS_DRAWER_OPEN", false);
        viewModel.currentFragment.setArguments(args);
        viewModel.setDrawerOpen(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_export_config_file, container, false);
        // As in the other fragments, id tracks the view under test, so the exception names the
        // first missing one. The root must be a DrawerLayout for the binding cast.
        int id = R.id.btn_export;
        Button btn_export = v.findViewById(R.id.btn_export);
        if (btn_export != null) {
            id = R.id.cv_export_config_file_text_block;
            CardView cv_export_config_file_text_block = v.findViewById(R.id.cv_export_config_file_text_block);
            if (cv_export_config_file_text_block != null) {
                id = R.id.rv_export_data;
                RecyclerView rv = v.findViewById(R.id.rv_export_data);
                if (rv != null) {
                    id = R.id.til_export_file_name;
                    TextInputLayout til_export_file_name = v.findViewById(R.id.til_export_file_name);
                    if (til_export_file_name != null) {
                        id = R.id.tv_export_config_node_name;
                        TextView tv_export_config_node_name = v.findViewById(R.id.tv_export_config_node_name);
                        if (tv_export_config_node_name != null) {
                            id = R.id.tv_export_config_summary_title;
                            TextView tv_export_config_summary_title = v.findViewById(R.id.tv_export_config_summary_title);
                            if (tv_export_config_summary_title != null) {
                                this.binding = new DrawerBinding((DrawerLayout) v, btn_export, cv_export_config_file_text_block, rv, til_export_file_name, tv_export_config_node_name, tv_export_config_summary_title);
                                btn_export.setOnClickListener(new ExportConfigFileShareClickListener(this));
                                this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                // The adapter starts with an empty list, and the rows shown come
                                // from the importSections observer. Two layouts are passed, one
                                // for header items and one for key-value items.
                                this.adapter = new HeaderAdapter(activity, new ArrayList<>(), R.layout.item_data_with_header, R.layout.item_key_value_data);
                                this.binding.recyclerView.setAdapter(this.adapter);
                                this.binding.recyclerView.setHasFixedSize(true);
                                // Keeps up to 50 off-screen item views before they are recycled,
                                // on top of the fixed-size setting above.
                                this.binding.recyclerView.setItemViewCacheSize(50);
                                // The observer is tied to the view lifecycle, so it stops when the
                                // view is destroyed and is registered again with each new view.
                                this.viewModel.importSections.observe(getViewLifecycleOwner(), new ExportConfigFileListObserver(this));
                                return this.binding.root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

}
