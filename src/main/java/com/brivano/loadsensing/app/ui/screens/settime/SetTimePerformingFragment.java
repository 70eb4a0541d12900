/*
 * Sends the phone's current time to the node and shows a countdown while it runs. L gets the
 * shared SetTimeViewModel and sets isTimeSet before any work starts. It then flat-maps
 * App.createNodeGenerics() into a Completable through ApplyTimeFunction, runs it on the IO
 * scheduler and delivers the outcome on the main thread to SetTimeSuccessAction or
 * SetTimeErrorConsumer. The disposable is kept in the view model's workManager. The fragment then
 * observes timeSetResult through SetTimePerformingResultObserver. O starts a 10-second progress
 * countdown and P cancels it.
 */
package com.brivano.loadsensing.app.ui.screens.settime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.settime.ui.*;
import app.ui.binding.SyncProgressBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;
import app.ui.base.BaseFragment;

import java.time.ZonedDateTime;

public class SetTimePerformingFragment extends BaseFragment {

    public final static int INITIAL_STATE = 0;

    public ViewModelFactory viewModelFactory;
    public SetTimeViewModel viewModel;
    public AppNavigator navigator;

    public SyncProgressBinding binding;

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

        final AppComponent appComponent = (AppComponent) ((App) g().getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        // The owner is g() rather than this fragment, so the view model and its flags are shared
        // with whatever else is scoped to that owner.
        viewModel = new ViewModelProvider(g(), (ViewModelProvider.Factory) viewModelFactory).get(SetTimeViewModel.class);

        navigator = new AppNavigator(g(), g().q());

        SetTimeViewModel setTimeViewModel = viewModel;
        // This is set before the request is subscribed. A back press in SetTimeActivity therefore
        // finishes plainly while the write is still running and also after it fails.
        setTimeViewModel.isTimeSet = true;
        // The instant is captured once and passed to both ApplyTimeFunction and
        // SetTimeSuccessAction, so the value sent and the value reported as success are identical.
        ZonedDateTime time = ZonedDateTime.now();
        // Push the phone's current time to the connected node in the background
        setTimeViewModel.workManager.add(App.createNodeGenerics().flatMapCompletable(new ApplyTimeFunction(time))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SetTimeSuccessAction(setTimeViewModel, time), new SetTimeErrorConsumer(setTimeViewModel)));
        // This fragment is the lifecycle owner, so result updates stop reaching the observer once
        // the fragment is destroyed.
        viewModel.timeSetResult.observe(this, new SetTimePerformingResultObserver(this));
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);

        binding = SyncProgressBinding.inflate(inflater, container, false);

        CustomProgressBar progressBar = binding.progressBar;
        // The countdown runs for 10000 ms, which is 10 seconds.
        progressBar.startCountdown(10000L);

        return binding.rootLayout;
    }

    @Override
    public void P() {
        super.P();
        // The countdown is cancelled after super.P(), using the binding that O set.
        binding.progressBar.cancelProgress();
    }
}
