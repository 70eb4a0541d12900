/*
 * Runs the laser pointing countdown on the shared JalnoTiaViewModel. onCreate starts an Rx timer
 * of pointingMode.getTime() seconds, whose tick goes to JalnoTiaStartedConsumer on the main
 * thread, and observes startResult. onCreateView starts a progress bar over the same span in
 * milliseconds and wires the stop button. The timer's Disposable is kept in the view model's
 * disposables, not in the fragment.
 */
package com.brivano.loadsensing.app.ui.screens.laserpointingmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.jalnotia.JalnoTiaResultObserver;
import app.jalnotia.JalnoTiaStartedConsumer;
import app.jalnotia.JalnoTiaStopListener;
import app.jalnotia.JalnoTiaViewModel;
import app.ui.base.BaseFragment;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Shown while the laser points: counts down the chosen time and goes back to JalnoTiaFragment when
 * it has run out, or when the stop button is pressed.
 */
public class LaserPointPerformingFragment extends BaseFragment {

    public ViewModelFactory viewModelFactory;
    public JalnoTiaViewModel viewModel;
    public AppNavigator navigator;

    public CustomProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = (AppComponent) ((App) g().getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        // pointingMode must already be set on this view model; the timer and the countdown both
        // read it and throw NullPointerException if it is null.
        viewModel = new ViewModelProvider(g(), viewModelFactory).get(JalnoTiaViewModel.class);

        navigator = new AppNavigator(g(), g().getSupportFragmentManager());

        // When the pointing time is over, startResult gets true and the setup screen comes back.
        viewModel.disposables.add(Observable.timer(viewModel.pointingMode.getTime(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JalnoTiaStartedConsumer(viewModel)));
        // JalnoTiaResultObserver is handed this fragment; with this fragment as owner, delivery
        // ends once it is destroyed.
        viewModel.startResult.observe(this, new JalnoTiaResultObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_laser_point_performing, container, false);

        progressBar = view.findViewById(R.id.pb_laser_pointing);
        // The timer takes getTime() as seconds, so it is scaled to milliseconds here: 30 becomes
        // 30000 ms. The long literal keeps the product a long.
        progressBar.startCountdown(viewModel.pointingMode.getTime() * 1000L);

        // JalnoTiaStopListener is handed this fragment, so pressing stop can act before the timer
        // fires.
        view.findViewById(R.id.btn_stop_pointing).setOnClickListener(new JalnoTiaStopListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on onCreateView having set progressBar; cancelling stops the bar from
        // counting on after destruction.
        progressBar.cancelProgress();
    }
}
