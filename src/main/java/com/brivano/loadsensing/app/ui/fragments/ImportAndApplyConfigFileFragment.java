package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

import f.n.b.e_2;
import f.q.t;
import f.q.v;
import f.q.w;
import f.q.x;

import io.reactivex.rxjava3.core.Observable;

import app.ui.binding.ImportAndApplyBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.di.ViewModelFactory;
import app.ui.listeners.ImportAndApplyConfigFileFinishClickListener;
import app.ui.listeners.ImportAndApplyConfigFileObserver;
import app.ui.base.BaseFragment;
import ui.screens.exportimport.listeners.ExportImportViewModel;
import ui.screens.exportimport.listeners.ExportSuccessConsumer;
import app.util.StringBuilders;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Fields are public, presumably so the listener and observer classes constructed with this
 * fragment can read binding, viewModel and hostActivity.
 */
public class ImportAndApplyConfigFileFragment extends BaseFragment {
    public ViewModelFactory viewModelFactory;

    public ImportAndApplyBinding binding;

    public ExportImportViewModel viewModel;

    public e_2 hostActivity;

    @Override
    public void I(Context context) {
        super.I(context);
        hostActivity = g();
        // The factory comes from the application's AppComponent, so the Application object must be
        // an App whose appComponent is an AppComponent, or the casts throw ClassCastException.
        ViewModelFactory factory = ((AppComponent) ((App) hostActivity.getApplication()).appComponent).viewModelFactory();
        viewModelFactory = factory;

        // Reuse the activity-scoped view model, creating it on first access
        viewModel = new ViewModelProvider(hostActivity, (ViewModelProvider.Factory) viewModelFactory).get(ExportImportViewModel.class);
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_import_and_apply_config_file, container,
                false);

        // id always holds the ID currently being looked up, so when a lookup returns null the
        // exception at the end can name that view; for example, if cv_buttons_menu is absent, id
        // is R.id.cv_buttons_menu when control falls out of the nested ifs.
        int id = R.id.btn_close;
        Button btnClose = (Button) root.findViewById(R.id.btn_close);
        if (btnClose != null) {
            id = R.id.cpb_import_and_apply;
            CustomProgressBar progressBar = (CustomProgressBar) root.findViewById(R.id.cpb_import_and_apply);
            if (progressBar != null) {
                id = R.id.cv_buttons_menu;
                CardView buttonsMenu = (CardView) root.findViewById(R.id.cv_buttons_menu);
                if (buttonsMenu != null) {
                    id = R.id.llc_import_and_apply_loading;
                    LinearLayoutCompat loadingLayout = (LinearLayoutCompat) root.findViewById(R.id.llc_import_and_apply_loading);
                    if (loadingLayout != null) {
                        id = R.id.llc_import_and_apply_node_configured;
                        LinearLayoutCompat configuredLayout = (LinearLayoutCompat) root.findViewById(R.id.llc_import_and_apply_node_configured);
                        if (configuredLayout != null) {
                            // The binding is built only after all five views are found, and the
                            // root view is cast to LinearLayoutCompat, so the layout's root must
                            // be that type.
                            binding = new ImportAndApplyBinding((LinearLayoutCompat) root, btnClose, progressBar,
                                    buttonsMenu, loadingLayout, configuredLayout);

                            binding.btnClose.setOnClickListener(new ImportAndApplyConfigFileFinishClickListener(this));

                            viewModel.setDrawerOpen(false);

                            viewModel.fileName.setValue(y(R.string.import_and_apply_config_file));

                            // The countdown is 10000 ms, while the success signal below fires
                            // after 5000 ms, so the signal arrives roughly halfway through the
                            // displayed progress.
                            binding.progressView.startCountdown(10000L);

                            Boolean item = Boolean.TRUE;
                            Objects.requireNonNull(item, "item is null");
                            // Emits TRUE once after 5000 ms on the computation scheduler and
                            // delivers it on the main thread to ExportSuccessConsumer; the
                            // Disposable goes into the view model's container, so the
                            // subscription's lifetime follows that container and not this
                            // fragment's view.
                            viewModel.disposables.add(Observable.just(item).delay(5000L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation(), false)
                                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new ExportSuccessConsumer(viewModel)));

                            viewModel.importing = true;

                            viewModel.loading.observe(A(), new ImportAndApplyConfigFileObserver(this));

                            return binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the stored ID
        // into a readable name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
