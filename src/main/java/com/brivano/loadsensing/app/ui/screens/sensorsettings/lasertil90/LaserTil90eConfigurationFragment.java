/*
 * Shows one toggle bound to the laserEnabled field of the selected LaserTil90Config. onAttach gets
 * the activity-scoped SensorSettingsViewModel through the application's AppComponent, and
 * onCreateView depends on it being set. onCreateView sets the loading flag from hasValidConfig and
 * keep-screen-on from the config's enabled field, then hands toggle changes to a
 * LaserCheckedChangeListener built with this fragment.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.lasertil90;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;

import app.config.laser.LaserTil90Config;
import app.ui.binding.SwitchBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.ui.screens.sensorsettings.lasertil90.listeners.LaserCheckedChangeListener;
import app.core.di.ViewModelFactory;

public class LaserTil90eConfigurationFragment extends BaseFragment
{
    public SensorSettingsViewModel viewModel;
    public FragmentActivity activity;

    public ViewModelFactory viewModelFactory;

    public LaserTil90Config config;
    public SwitchBinding binding;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();

        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;

        viewModelFactory = appComponent.viewModelFactory();
        Context appContext = appComponent.contextProvider.get();

        viewModel = new ViewModelProvider(activity, viewModelFactory)
                .get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        
        binding = SwitchBinding.inflate(inflater, container,false);
        
        // The cast keeps the view model's own object and throws if the selected sensor is another
        // config type.
        config = (LaserTil90Config) viewModel.selectedSensor;
        viewModel.setLoading(viewModel.hasValidConfig());
        viewModel.setKeepScreenOn(config.enabled);

        // The checked state is set before the listener is attached, so showing the initial value
        // does not fire LaserCheckedChangeListener.
        binding.toggle.setChecked(config.laserEnabled);
        binding.toggle.setOnCheckedChangeListener(new LaserCheckedChangeListener(this));
        
        return binding.getRoot();
    }
}
