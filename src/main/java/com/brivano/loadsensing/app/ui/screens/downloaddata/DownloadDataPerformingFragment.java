/*
 * Shows the progress and the result of a download. It gets the shared DownloadDataViewModel from
 * ViewModelProvider with the activity field as owner, then builds its view binding by hand by
 * looking up each required view by id. Observers for results and progress are registered only when
 * all five views are found. Otherwise a NullPointerException names the id that failed.
 */
package com.brivano.loadsensing.app.ui.screens.downloaddata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import app.downloaddata.*;
import app.ui.binding.FragmentDownloadDataPerformingBinding;
import app.ui.base.BaseFragment;

public class DownloadDataPerformingFragment extends BaseFragment {

    public final static int UNSET_STATE= 0;
    public ViewModelFactory viewModelFactory;
    public DownloadDataViewModel viewModel;
    public FragmentDownloadDataPerformingBinding binding;
    public Context context;
    public FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = g();
        this.context = context;

        AppComponent component = (AppComponent) ((App) this.activity.getApplication()).appComponent;
        this.viewModelFactory = component.viewModelFactory();

        this.viewModel = new ViewModelProvider(this.activity,
                this.viewModelFactory).get(DownloadDataViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_download_data_performing,
                container, false);

        // Holds the id of the view being looked up, for the error message
        int missingId = R.id.llc_download_data_performing;
        // Each nested lookup sets missingId before it runs, so the throw names the first view that
        // was null. For example, if llc_download_data_result is absent, the message names that id
        // and none of the later lookups run.
        LinearLayoutCompat performingLayout = (LinearLayoutCompat) view.findViewById(R.id.llc_download_data_performing);
        if (performingLayout != null) {
            missingId = R.id.llc_download_data_result;
            LinearLayoutCompat resultLayout = (LinearLayoutCompat) view.findViewById(R.id.llc_download_data_result);
            if (resultLayout != null) {
                missingId = R.id.llc_download_data_result_title;
                LinearLayoutCompat resultTitleLayout = (LinearLayoutCompat) view.findViewById(R.id.llc_download_data_result_title);
                if (resultTitleLayout != null) {
                    missingId = R.id.tv_download_data_result;
                    TextView resultText = (TextView) view.findViewById(R.id.tv_download_data_result);
                    if (resultText != null) {
                        missingId = R.id.tv_download_description;
                        TextView descriptionText = (TextView) view.findViewById(R.id.tv_download_description);
                        if (descriptionText != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root
                            // element must be that type or a ClassCastException is thrown.
                            this.binding = new FragmentDownloadDataPerformingBinding((ConstraintLayout) view,
                                    performingLayout, resultLayout, resultTitleLayout, resultText, descriptionText);
                            // Both observers receive this fragment and are registered only after
                            // binding is assigned, so a value delivered straight away already
                            // finds the binding in place.
                            this.viewModel.results.observe(A(), new PerformingStatusObserver(this));
                            this.viewModel.progress.observe(A(), new DownloadProgressObserver(this));

                            return this.binding.getRoot();
                        }
                    }
                }
            }
        }
        // getResourceName returns the id's full package:type/name form, which is appended to the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
