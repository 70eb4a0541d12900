/*
 * Sets up the configuration screen for a Geosense RST ASCII digital sensor, with no depth field or
 * autosetup. On attach it takes the activity-scoped SensorSettingsViewModel. onCreateView then
 * reuses or creates the sensor config and publishes it and its channel list through the view
 * model. It observes that list with GeosenseSensorsListener and embeds an AddressesListFragment
 * for the same channels.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigRstGeosenseConfig;

import app.ui.binding.ConfigRootBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.model.sensor.SensorConfig2;
import app.config.dig.DigRstGeosenseConfig2;

import app.core.di.ViewModelFactory;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dig.listeners.GeosenseSensorsListener;

import java.util.ArrayList;
import java.util.List;

public class DigGeosenseConfigurationFragment extends BaseFragment {

    public ViewModelFactory viewModelFactory;

    public SensorSettingsViewModel viewModel;
    public List<Integer> addresses = new ArrayList<>();

    public ConfigRootBinding binding;

    public FragmentActivity activity;

    public DigRstGeosenseConfig2 sensorConfig;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = g();

        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        Context appContext = appComponent.contextProvider.get();

        viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_dig_geosense_configuration, container, false);

        // The cast requires the layout's root view to be a ConstraintLayout.
        binding = new ConfigRootBinding((ConstraintLayout) view, null);

        // Any selected DigRstGeosenseConfig2 is reused whatever its manufacturer, but its protocol
        // is forced to GEOSENSE, so a config selected under another protocol is switched over.
        if (viewModel.selectedSensor instanceof DigRstGeosenseConfig2) {
            sensorConfig = (DigRstGeosenseConfig2) viewModel.selectedSensor;
            sensorConfig.stringProtocol = DigRstGeosenseConfig.StringProtocol.GEOSENSE;
            addresses = sensorConfig.channels;
        } else {
            // A new list each time, so a newly built config starts with no addresses.
            addresses = new ArrayList<>();

            sensorConfig = new DigRstGeosenseConfig2(
                    "ConfigDig",
                    App.resources.getString(R.string.manufacturer_geosense),
                    addresses,
                    DigRstGeosenseConfig.StringProtocol.GEOSENSE,
                    false,
                    DigNode.TypeOfSensor.GEOSENSE_RST_ASCII,
                    SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL);
        }

        // The sensor is set before the list is published, and the observer is registered
        // afterwards, so it receives this list once the view lifecycle starts.
        viewModel.selectedSensor = sensorConfig;
        viewModel.modbusConfigsLiveData.setValue(addresses);

        // Unlike the Geoflex screen, keep-screen-on and loading are applied without checking the
        // reset or apply state.
        viewModel.setKeepScreenOn(true);
        viewModel.showLoading();

        viewModel.modbusConfigsLiveData.observe(getViewLifecycleOwner(), new GeosenseSensorsListener(this));

        // Add addresses fragment
        Bundle args = new Bundle();
        Fragment frag = new AddressesListFragment();
        args.putSerializable("typeOfSensor", DigNode.TypeOfSensor.GEOSENSE_RST_ASCII);
        // The cast holds only while channels is an ArrayList at run time.
        args.putIntegerArrayList("addressesList", (ArrayList<Integer>) sensorConfig.channels);
        frag.setArguments(args);
        FragmentManager manager = i();
        FragmentTransaction transaction = manager.beginTransaction();
        // A list restored with a recreated view is replaced, not stacked under the new one.
        transaction.replace(R.id.addressesListContainer, frag);
        transaction.commit();

        return binding.rootView;
    }
}
