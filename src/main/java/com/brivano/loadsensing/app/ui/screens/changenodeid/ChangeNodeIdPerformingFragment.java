/*
 * Shows a spinner overlay with a ten-second countdown while the node ID change runs, and hands
 * each value published on the shared ChangeNodeIdViewModel's resultLiveData to
 * ChangeNodeIdResultObserver. The view model and navigator are set up in onCreate before any view
 * exists. The countdown starts when the layout is inflated, and onDestroy cancels it.
 */
package com.brivano.loadsensing.app.ui.screens.changenodeid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.base.BaseFragment;
import app.ui.binding.SpinnerOverlayBinding;
import app.ui.changenodeid.ChangeNodeIdResultObserver;
import app.ui.changenodeid.ChangeNodeIdViewModel;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * Shown while the node ID change runs (ChangeNodeIdSubmitListener started it); closes the screen
 * when the result arrives.
 */
public class ChangeNodeIdPerformingFragment extends BaseFragment {

    public ViewModelFactory viewModelFactory;
    public ChangeNodeIdViewModel viewModel;
    public AppNavigator appNavigator;

    public SpinnerOverlayBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = (AppComponent) ((App) g().getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        // The provider is owned by g() rather than by this fragment, so the view model is not tied
        // to this fragment's lifetime.
        viewModel = new ViewModelProvider(g(), viewModelFactory).get(ChangeNodeIdViewModel.class);

        appNavigator = new AppNavigator(g(), g().getSupportFragmentManager());

        // With this fragment as lifecycle owner, delivery stops once it is destroyed; the observer
        // is handed this fragment so it can act on it.
        viewModel.resultLiveData.observe(this, new ChangeNodeIdResultObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_change_node_id_performing,
                container, false);
        binding = new SpinnerOverlayBinding(root, root.findViewById(R.id.pb_change_node_id));
        // The value is 10000 ms, so the bar counts ten seconds; it is fixed and does not follow
        // how long the change really takes.
        binding.progressBar.startCountdown(10000L);

        return binding.rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on onCreateView having set binding; cancelling stops the countdown of a
        // screen that is gone.
        binding.progressBar.cancelProgress();
    }
}
