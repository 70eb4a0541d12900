/*
 * Makes sure the settings view model shared across the host activity holds a Yieldpoint digital
 * configuration before the screen is shown. onAttach must run first because it resolves the
 * factory and view model that onCreateView reads. onCreateView inflates the layout, reuses or
 * replaces the selected sensor, and then sets keep-screen-on and loading from two live-data flags.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;
import app.config.dig.DigGenericConfig;
import app.ui.binding.RootLayoutBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.core.di.ViewModelFactory;

/**
 * This {@link Fragment} subclass allows the user to update the corresponded attributes of the sensor configuration view model to a Yieldpoint type.
 */
public class DigYieldpointConfigurationFragment extends BaseFragment {

    public ViewModelFactory viewModelFactory;

    public RootLayoutBinding binding;

    public SensorSettingsViewModel viewModel;

    public DigGenericConfig yieldpointConfig;

    public FragmentActivity hostActivity;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        hostActivity = g();
        AppComponent appComponent = (AppComponent) ((App) hostActivity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        Context appContext = appComponent.contextProvider.get();

        // Scoping the provider to the host activity rather than to the fragment gives every
        // fragment of that activity one SensorSettingsViewModel, so the selectedSensor set below
        // is seen by all of them.
        viewModel = new ViewModelProvider(hostActivity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_dig_yieldpoint_configuration, container, false);
        binding = new RootLayoutBinding((ConstraintLayout) rootView);

        // An existing DigGenericConfig is reused, so its earlier edits stay. Any other selection,
        // including null (instanceof is false for null), is replaced by a new Yieldpoint digital
        // config.
        if (viewModel.selectedSensor instanceof DigGenericConfig) {
            yieldpointConfig = (DigGenericConfig) viewModel.selectedSensor;
        } else {
            yieldpointConfig = new DigGenericConfig("ConfigDig",
                    App.resources.getString(R.string.manufacturer_yieldpoint),
                    DigNode.TypeOfSensor.YIELDPOINT, SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL);
            viewModel.selectedSensor = yieldpointConfig;
        }

        // getValue() is unboxed, so the live data must already hold a value here, or a
        // NullPointerException is thrown.
        if (!viewModel.showResetLiveData.getValue()) {
            viewModel.setKeepScreenOn(true);
        }

        if (!viewModel.applyingLiveData.getValue()) {
            viewModel.showLoading();
        }

        return binding.rootView;
    }

}
