/*
 * Builds the laser pointing setup screen: a list of pointing modes from the activity-scoped
 * JalnoTiaViewModel, a start button, and a toolbar that finishes the screen. onCreate sets
 * pointingEnabled and observes errorResult before any view exists. onCreateView binds the layout
 * to the view model with this fragment as lifecycle owner, so bound views follow the LiveData. The
 * fragment itself is the PointingModeListener handed to the adapter.
 */
package com.brivano.loadsensing.app.ui.screens.laserpointingmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.jalnotia.FinishActivityListener;
import app.jalnotia.JalnoTiaPointingResultObserver;
import app.jalnotia.JalnoTiaViewModel;
import app.jalnotia.LaserPointStartListener;
import app.ui.adapter.PointingModeAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.LaserPointBinding;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * Lists the pointing times; the chosen one is stored in the view model by the list rows, and the
 * start button sends it to the laser.
 */
public class JalnoTiaFragment extends BaseFragment implements PointingModeAdapter.PointingModeListener {

    public FragmentActivity activity;
    public ViewModelFactory viewModelFactory;
    public JalnoTiaViewModel viewModel;
    public AppNavigator navigator;

    public LaserPointBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because the navigator, the view model owner, and later the list's layout
        // manager and adapter all use it.
        activity = g();
        navigator = new AppNavigator(activity, activity.getSupportFragmentManager());

        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        // The owner is activity rather than this fragment, so the view model outlives this
        // fragment's view and instance.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(JalnoTiaViewModel.class);

        // The start button is enabled while pointingEnabled is true; LaserPointStartListener
        // turns it off while a request runs.
        viewModel.pointingEnabled.setValue(Boolean.TRUE);
        // errorResult carries the outcome of the start request: true on success, false on error.
        viewModel.errorResult.observe(this, new JalnoTiaPointingResultObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated against the container but not attached; the returned root is
        // added by the fragment system.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_laser_pointing, container, false);
        binding.setViewModel(viewModel);
        // The layout's LiveData expressions only observe and refresh once a lifecycle owner is
        // set.
        binding.setLifecycleOwner(this);

        binding.toolbar.titleText.setText(R.string.laser_pointing_mode);
        binding.toolbar.mainLayout.setOnClickListener(new FinishActivityListener(this));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list of modes is read once when the view is built; rows use item_sampling_rate and
        // report choices to this fragment.
        binding.recyclerView.setAdapter(new PointingModeAdapter(activity, viewModel.getAvailableModes(), this,
                R.layout.item_sampling_rate));

        // The view named backButton serves as the start button on this screen.
        binding.backButton.setText(R.string.start_pointing);
        binding.backButton.setOnClickListener(new LaserPointStartListener(this));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The fragment holds no views between onDestroyView and a new onCreateView; the view model
        // and the observer set in onCreate stay.
        binding = null;
        super.onDestroyView();
    }
}
