package com.brivano.loadsensing.app.ui.screens.factoryreset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.binding.SpinnerOverlayBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.base.BaseFragment;
import ui.screens.factoryreset.listeners.FactoryResetViewModel;
import ui.screens.factoryreset.listeners.ResetResultObserver;
import com.brivano.loadsensing.app.App;

/**
 * View shown while node factory reset command is being sent.
 */
public class FactoryResetPerformingFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;


    public ViewModelFactory viewModelFactory;
    public FactoryResetViewModel viewModel;

    public AppNavigator navigator;

    public SpinnerOverlayBinding binding;


    /**
     * Lifecycle method. Sets up the shared ViewModel, starts the reset and observes its result.
     *
     * @param savedInstanceState Last saved state of view(s)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = (AppComponent) ((App) g().getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        // This is the same activity-scoped ViewModel that FactoryResetActivity and
        // FactoryResetFragment use.
        viewModel = new ViewModelProvider(g(), viewModelFactory)
                .get(FactoryResetViewModel.class);

        // This navigator uses the child fragment manager, unlike the other reset screens, which
        // use the activity's manager.
        navigator = new AppNavigator(g(), i());

        // start() runs in onCreate, before any view exists, and not again after recreation.
        if (savedInstanceState == null) {
            viewModel.start();
        }

        // The fragment is the lifecycle owner, so this observer is removed when the fragment is
        // destroyed. A new one is added each time onCreate runs.
        viewModel.resetting.observe(this, new ResetResultObserver(this));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = SpinnerOverlayBinding.inflate(inflater, container, false);

        // The countdown starts when the view is inflated, so it begins again if the view is
        // recreated.
        binding.progressBar.startCountdown(10000L);

        return binding.rootLayout;
    }


    /**
     * Lifecycle method. Stops the progress bar when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is never cleared in this fragment, so here it still points to the last
        // inflated view.
        binding.progressBar.cancelProgress();
    }

}
