/*
 * Builds the screen for configuring a Geosense RST ASCII sensor. It reuses the selected RST config
 * from the shared SensorSettingsViewModel, or creates one, and forces its string protocol to RST.
 * It publishes the config's address list through modbusConfigsLiveData and binds the enable switch
 * to RstCheckListener. It embeds an AddressesListFragment that gets the sensor type, the addresses
 * and the manufacturer model name. RstListObserver then follows changes to that list.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigRstGeosenseConfig;

import com.brivano.loadsensing.app.di.AppComponent;
import app.core.di.ViewModelFactory;
import app.ui.binding.FragmentDigRstConfigurationBinding;
import app.model.sensor.SensorConfig2;
import app.config.dig.DigRstGeosenseConfig2;
import app.config.dig.SensorEntry;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dig.listeners.RstCheckListener;
import app.sensorsettings.dig.listeners.RstListObserver;

import java.util.ArrayList;
import java.util.List;

public class DigRstConfigurationFragment extends BaseFragment {

    /**
     * This type is used both for a newly created config and in the arguments of the embedded
     * address list.
     */
    public static final DigNode.TypeOfSensor TYPE_OF_SENSOR = DigNode.TypeOfSensor.GEOSENSE_RST_ASCII;
    public ViewModelFactory viewModelFactory;
    public SensorEntry manufacturerConfig;
    public FragmentActivity activity;
    public DigRstGeosenseConfig2 sensorConfig;
    public FragmentDigRstConfigurationBinding binding;
    public SensorSettingsViewModel viewModel;
    public List<Integer> addresses = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        Context appContext = appComponent.contextProvider.get();

        this.viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentDigRstConfigurationBinding.inflate(inflater, container, false);
        // A fresh list on each view creation keeps addresses from an earlier view out of a new
        // config.
        addresses = new ArrayList<>();

        if (viewModel.selectedSensor instanceof DigRstGeosenseConfig2) {
            sensorConfig = (DigRstGeosenseConfig2) viewModel.selectedSensor;
            // An existing config is always switched to the RST protocol when the screen opens.
            sensorConfig.stringProtocol = DigRstGeosenseConfig.StringProtocol.RST;
            // addresses now refers to the same list object as the config's channels, so edits to
            // one are seen through the other.
            addresses = sensorConfig.channels;
        } else {
            sensorConfig = new DigRstGeosenseConfig2("ConfigDig",
                    App.resources.getString(R.string.manufacturer_geosense),
                    addresses,
                    DigRstGeosenseConfig.StringProtocol.RST, false,
                    TYPE_OF_SENSOR,SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL);
            viewModel.selectedSensor = sensorConfig;
        }

        // The address list is published before the observer at the end is registered. LiveData
        // delivers the current value to a new active observer, so RstListObserver also receives
        // this initial list.
        viewModel.modbusConfigsLiveData.setValue(addresses);
        // Both getValue results are unboxed, so these LiveData objects must already hold a value,
        // or a null throws here.
        if (!viewModel.showResetLiveData.getValue()) {
            viewModel.setKeepScreenOn(true);
        }
        // Loading is shown only when nothing is currently being applied.
        if (!viewModel.applyingLiveData.getValue()) {
            viewModel.showLoading();
        }
        binding.swIpi.setChecked(sensorConfig.enabled);
        binding.swIpi.setOnCheckedChangeListener(new RstCheckListener(this));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // manufacturerConfig is set only when arguments exist, yet its name is read below.
            manufacturerConfig = (SensorEntry) arguments.getSerializable("manufacturerViewConfiguration");
        }
        // The child fragment receives the sensor type, the current addresses and the manufacturer
        // model name under these keys, and is placed in addressesListContainer.
        final Bundle args = new Bundle();
        Fragment addressFragment = new AddressesListFragment();
        args.putSerializable("typeOfSensor", TYPE_OF_SENSOR);
        args.putIntegerArrayList("addressesList", (ArrayList<Integer>) addresses);
        args.putString("manufacturerModel", manufacturerConfig.name);
        addressFragment.r0(args);
        FragmentManager fm = i();
        BackStackRecord ft = new BackStackRecord(fm);
        ft.b(R.id.addressesListContainer, addressFragment);
        ft.d();

        viewModel.modbusConfigsLiveData.observe(A(), new RstListObserver(this));

        return binding.getRoot();
    }

}
