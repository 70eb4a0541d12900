package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

import f.n.b.e_2;
import f.q.t;
import f.q.v;
import f.q.w;
import f.q.x;

import app.ui.binding.RecyclerScreenBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.adapter.HeaderAdapter;
import app.ui.listeners.ImportConfigFileApplyClickListener;
import app.ui.listeners.ImportConfigFileDoneClickListener;
import app.ui.listeners.ImportConfigFileListObserver;
import app.ui.base.BaseFragment;
import ui.screens.exportimport.listeners.ExportImportViewModel;
import app.util.StringBuilders;

import java.util.ArrayList;
import java.util.Objects;

public class ImportConfigFileFragment extends BaseFragment {
    public ViewModelFactory viewModelFactory;
    public ExportImportViewModel viewModel;

    public HeaderAdapter adapter;

    public RecyclerScreenBinding binding;

    public AppNavigator viewModelProvider;
    public e_2 hostActivity;

    @Override
    public void I(Context context) {
        super.I(context);
        hostActivity = g();
        // The Application must be an App whose appComponent is an AppComponent; otherwise these
        // casts throw ClassCastException.
        ViewModelFactory factory = ((AppComponent) ((App) hostActivity.getApplication()).appComponent).viewModelFactory();
        viewModelFactory = factory;

        // Reuse the activity-scoped view model, creating it on first access
        viewModel = new ViewModelProvider(hostActivity, (ViewModelProvider.Factory) viewModelFactory).get(ExportImportViewModel.class);
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        viewModelProvider = new AppNavigator(hostActivity, hostActivity.q());
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_import_config_file, container,
                false);

        // id tracks the view currently being looked up, so a failed lookup reports that exact
        // resource; for example, a missing tv_node_name leaves id at R.id.tv_node_name for the
        // exception below.
        int id = R.id.btn_import;
        Button btnImport = (Button) root.findViewById(R.id.btn_import);
        if (btnImport != null) {
            id = R.id.btn_import_and_apply;
            Button btnImportAndApply = (Button) root.findViewById(R.id.btn_import_and_apply);
            if (btnImportAndApply != null) {
                id = R.id.rv_import_data;
                RecyclerView importData = (RecyclerView) root.findViewById(R.id.rv_import_data);
                if (importData != null) {
                    id = R.id.tv_exported_node_info;
                    TextView exportedNodeInfo = (TextView) root.findViewById(R.id.tv_exported_node_info);
                    if (exportedNodeInfo != null) {
                        id = R.id.tv_node_name;
                        TextView nodeName = (TextView) root.findViewById(R.id.tv_node_name);
                        if (nodeName != null) {
                            // The layout root is cast to LinearLayoutCompat, so the inflated
                            // layout must use that type as its root.
                            binding = new RecyclerScreenBinding((LinearLayoutCompat) root, btnImport, btnImportAndApply,
                                    importData, exportedNodeInfo, nodeName);

                            viewModel.fileName.setValue(y(R.string.import_config_file));

                            // The menu fragment is only created and stored in
                            // viewModel.currentFragment here, with a bundle whose
                            // KEY_IS_DRAWER_OPEN is true handed over through r0; this method does
                            // not show it.
                            Fragment fragment = new ExportImportMenuFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("KEY_IS_DRAWER_OPEN", true);
                            fragment.r0(bundle);
                            viewModel.currentFragment = fragment;

                            //Declare observer
                            viewModel.exportSections.observe(A(), new ImportConfigFileListObserver(this));
                            // The RecyclerView needs a layout manager before it can lay out rows;
                            // a LinearLayoutManager stacks items vertically by default.
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));

                            // The adapter starts with an empty list and is given two item layouts,
                            // one for rows with a header and one for key-value rows.
                            adapter = new HeaderAdapter(hostActivity, new ArrayList<>(), R.layout.item_data_with_header, R.layout.item_key_value_data);
                            binding.recyclerView.setAdapter(adapter);

                            // primaryButton and secondaryButton in RecyclerScreenBinding
                            // correspond to btn_import and btn_import_and_apply as passed to its
                            // constructor above.
                            binding.primaryButton.setOnClickListener(new ImportConfigFileDoneClickListener(this));
                            binding.secondaryButton.setOnClickListener(new ImportConfigFileApplyClickListener(this));

                            return binding.rootLayout;
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; the exception message carries that view's
        // resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
