/*
 * Edits a generic Modbus sensor's settings and its list of addresses. First it turns the chosen
 * entry's name into a numeric config id by searching the manager's base config map. If the view
 * model's selected DigGmmConfig has segments equal to that id, it is kept. Otherwise a default
 * config replaces it as the selected sensor. The power-supply threshold row appears only when that
 * config supports it. The address list is then published through modbusConfigsLiveData, observers
 * are registered, and an AddressesListFragment is set in addressesListContainerGmm with the type
 * and id.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgBase;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.nodes.dig.DigGenericModbusConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;
import app.config.dig.DigGmmConfig;
import app.config.dig.SensorEntry;
import app.core.di.ViewModelFactory;
import app.ui.binding.AxisConfigBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.filters.DecimalRangeInputFilter;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dig.listeners.ModBusAddressObserver;
import app.sensorsettings.dig.listeners.ModBusDecimalObserver;
import app.sensorsettings.dig.listeners.ModBusEnableListener;
import app.sensorsettings.dig.listeners.ModBusListObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class DigGenericModBusConfigurationFragment extends BaseFragment {
    /**
     * Passed as the last constructor argument of every default config made by createDefaultConfig.
     */
    public static final int DEFAULT_INDEX = 0;
    public FragmentActivity activity;
    public ViewModelFactory appComponent;
    public SensorSettingsViewModel viewModel;
    public AxisConfigBinding binding;
    public DigGmmConfig sensorConfig;
    public SensorEntry manufacturerViewConfiguration;
    public GenericModbusCfgsManager modbusCfgsManager;
    /**
     * Null when no base config's sensor model matches the entry name.
     */
    public Integer configId;
    /**
     * Shares one list object with the current config's channels, whether the config was reused or
     * built by default.
     */
    public List<Integer> addressList = new ArrayList<>();
    public DecimalRangeInputFilter rangeFilter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.activity = g();
        AppComponent component = (AppComponent) ((App) activity.getApplication()).appComponent;
        appComponent = component.viewModelFactory();
        Context context1 = component.contextProvider.get();

        // Reuse the activity's shared view model, creating it with the factory when absent
        viewModel = new ViewModelProvider(activity, appComponent).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dig_generic_modbus_configuration, container, false);
        // Starts at the first ID looked up, so a missing first view needs no else branch; each
        // else below records the ID whose lookup failed.
        int missingId = R.id.addressesListContainerGmm;
        LinearLayout addressesListContainerGmm = (LinearLayout) view.findViewById(R.id.addressesListContainerGmm);
        if (addressesListContainerGmm != null) {
            TextInputEditText etPowerSupplyTh = (TextInputEditText) view.findViewById(R.id.etPowerSupplyTh);
            if (etPowerSupplyTh != null) {
                TextView etPowerSupplyThUnits = (TextView) view.findViewById(R.id.etPowerSupplyThUnits);
                if (etPowerSupplyThUnits != null) {
                    LinearLayoutCompat llPowerSupplyThreshold = (LinearLayoutCompat) view.findViewById(R.id.llPowerSupplyThreshold);
                    if (llPowerSupplyThreshold != null) {
                        SwitchMaterial swPowerSupplyTh = (SwitchMaterial) view.findViewById(R.id.swPowerSupplyTh);
                        if (swPowerSupplyTh != null) {
                            TextInputLayout tilPowerSupply = (TextInputLayout) view.findViewById(R.id.til_power_supply);
                            if (tilPowerSupply != null) {
                                View viewSeparator = view.findViewById(R.id.viewSeparator);
                                if (viewSeparator != null) {
                                    binding = new AxisConfigBinding((ConstraintLayout) view, addressesListContainerGmm,
                                            etPowerSupplyTh, etPowerSupplyThUnits, llPowerSupplyThreshold,
                                            swPowerSupplyTh, tilPowerSupply, viewSeparator);

                                    // A fresh list for each created view, so a default config
                                    // built below starts with no addresses.
                                    addressList = new ArrayList<>();
                                    modbusCfgsManager = GenericModbusCfgsManager.getInstance();
                                    Bundle args = getArguments();
                                    if (args != null) {
                                        if (args.getSerializable("manufacturerViewConfiguration") != null) {
                                            manufacturerViewConfiguration = (SensorEntry) args.getSerializable("manufacturerViewConfiguration");
                                            // Example: a base map of {1: model "A", 2: model "B"}
                                            // and an entry named "B" give configId 2, which is
                                            // also published to sampleCountLiveData.
                                            configId = findConfigId(modbusCfgsManager.getBaseMapConfig(), manufacturerViewConfiguration.name);
                                            viewModel.sampleCountLiveData.setValue(configId);
                                        }
                                    }
                                    if (viewModel.selectedSensor instanceof DigGmmConfig) {
                                        sensorConfig = (DigGmmConfig) viewModel.selectedSensor;
                                        // Differing segments, or a null configId, mean the stored
                                        // channels belong to another config, so a default config
                                        // takes over. Equal segments keep the stored channels.
                                        if (!sensorConfig.segments.equals(configId)) {
                                            createDefaultConfig();
                                        } else {
                                            addressList = sensorConfig.channels;
                                        }
                                    } else {
                                        createDefaultConfig();
                                    }
                                    // Both branches above leave sensorConfig set, so segments is
                                    // read from either the reused or the default config.
                                    boolean isPowerSupplyThreshRegSet = DigGenericModbusConfig.isPowerSupplyThresholdSupported(sensorConfig.segments);
                                    if (!isPowerSupplyThreshRegSet) {
                                        binding.rootLayout.setVisibility(View.GONE);
                                        binding.divider.setVisibility(View.GONE);
                                    } else {
                                        binding.rootLayout.setVisibility(View.VISIBLE);
                                        binding.divider.setVisibility(View.VISIBLE);
                                        rangeFilter = new DecimalRangeInputFilter(0f, 24f, 2, 1);
                                        InputFilter[] filters = {rangeFilter};
                                        binding.editText.setFilters(filters);

                                        // The stored threshold is in tenths
                                        if (sensorConfig.depth != null && sensorConfig.depth != 0) {
                                            binding.toggle.setChecked(true);
                                            // Locale.ROOT keeps a dot as decimal separator
                                            // whatever the device language is, and one decimal
                                            // place hides float error from the 0.1f
                                            // multiplication.
                                            binding.editText.setText(String.format(Locale.ROOT, "%.1f", sensorConfig.depth * 0.1f));
                                            binding.inputLayout.setVisibility(View.VISIBLE);
                                            binding.label.setVisibility(View.VISIBLE);
                                            binding.editText.setVisibility(View.VISIBLE);
                                        }
                                        // The listener gets this fragment, so switch changes can
                                        // act on its views and config.
                                        binding.toggle.setOnCheckedChangeListener(new ModBusEnableListener(this));
                                        rangeFilter.errorLiveData.observe(A(), new ModBusDecimalObserver(this));
                                    }

                                    // Published before ModBusListObserver is registered below.
                                    // LiveData hands the current value to a newly active observer,
                                    // so that observer still receives this list.
                                    viewModel.modbusConfigsLiveData.setValue(addressList);


                                    Bundle bundleDepth = new Bundle();
                                    // Keeps the screen on only while the reset option is not
                                    // shown. Loading is started only when no apply is already in
                                    // progress.
                                    if (!viewModel.showResetLiveData.getValue()) {
                                        viewModel.setKeepScreenOn(true);
                                    }
                                    if (!viewModel.applyingLiveData.getValue()) {
                                        viewModel.showLoading();
                                    }

                                    // The cast needs channels to be an ArrayList at run time.
                                    if (sensorConfig != null)
                                        bundleDepth.putIntegerArrayList("addressesList",
                                                (ArrayList<Integer>) sensorConfig.channels);

                                    viewModel.modbusConfigsLiveData.observe(A(), new ModBusListObserver(this));
                                    viewModel.manufacturerLiveData.observe(A(), new ModBusAddressObserver(this));

                                    Fragment fragment = new AddressesListFragment();
                                    // The child receives the address list, the GMM sensor type and
                                    // the config id in one bundle, so it can build its rows for
                                    // this config.
                                    bundleDepth.putSerializable("typeOfSensor", DigNode.TypeOfSensor.GMM);
                                    bundleDepth.putInt("configId", configId);

                                    fragment.r0(bundleDepth);
                                    FragmentManager fragmentManager = i();
                                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                                    // The child goes into addressesListContainerGmm, the first
                                    // view this method checks for.
                                    transaction.b(R.id.addressesListContainerGmm, fragment);
                                    transaction.d();

                                    return binding.rootView;
                                }
                                missingId = R.id.viewSeparator;
                            } else {
                                missingId = R.id.til_power_supply;
                            }
                        } else {
                            missingId = R.id.swPowerSupplyTh;
                        }
                    } else {
                        missingId = R.id.llPowerSupplyThreshold;
                    }
                } else {
                    missingId = R.id.etPowerSupplyThUnits;
                }
            } else {
                missingId = R.id.etPowerSupplyTh;
            }
        }
        // A view required by the layout is missing
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Scans keys in the map's own iteration order and returns the first whose base config's sensor
     * model equals name. An empty map or no match returns null.
     */
    public static Integer findConfigId(Map<Integer, GenericModbusCfgBase> mapConfig, String name){
        for (Integer index : mapConfig.keySet()) {
            if (mapConfig.get(index).getSensorModel().equals(name)){
                return index;
            }
        }
        return null;
    }

    /**
     * Needs configId resolved and addressList reset first, since both go into the new config as
     * they are. Storing it as selectedSensor lets other users of the shared view model see it.
     */
    public final void createDefaultConfig() {
        sensorConfig = new DigGmmConfig(
                "ConfigDig",
                App.resources.getString(R.string.manufacturer_generic_modbus),
                SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL, configId,
                DigNode.TypeOfSensor.GMM,
                addressList, DEFAULT_INDEX
        );
        viewModel.selectedSensor = sensorConfig;
    }
}
