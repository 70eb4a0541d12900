/*
 * Shows and edits the settings of a Sisgeo V3 sensor on a digital node, using the activity-scoped
 * SensorSettingsViewModel that onAttach obtains. onCreateView takes viewModel.selectedSensor if it
 * is a DigSisgeoV3Config, or else creates a zeroed one and puts it back in the view model. It then
 * filters and prefills the power, warming delay and address delay inputs, and wires listener
 * objects that receive this fragment. An embedded AddressesListFragment shows the channel list,
 * which is also published through modbusConfigsLiveData; showDelayWarning chooses the explanation
 * text.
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;
import app.config.dig.DigSisgeoV3Config;
import app.ui.binding.FormWithSwitchAltBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.filters.DecimalRangeInputFilter;
import app.ui.filters.IntRangeInputFilter;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dig.listeners.SisgeoV3AddressDelayListener;
import app.sensorsettings.dig.listeners.SisgeoV3AddressDelayWatcher;
import app.sensorsettings.dig.listeners.SisgeoV3SensorsListener;
import app.sensorsettings.dig.listeners.SisgeoV3DecimalsValidator;
import app.sensorsettings.dig.listeners.SisgeoV3ToggleListener;
import app.sensorsettings.dig.listeners.SisgeoV3DelayListener;
import app.sensorsettings.dig.listeners.SisgeoV3WarningDelayWatcher;
import app.core.di.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DigSisgeoV3ConfigurationFragment extends BaseFragment {

    /**
     * Passed to the embedded AddressesListFragment under the "typeOfSensor" key.
     */
    public static final DigNode.TypeOfSensor TYPE_OF_SENSOR = DigNode.TypeOfSensor.SISGEO_V3;

    public ViewModelFactory viewModelFactory;
    public FragmentActivity activity;
    public FormWithSwitchAltBinding binding;

    public SensorSettingsViewModel viewModel;
    /**
     * Replaced in onCreateView; when an existing config is reused, it is the same list object as
     * sisgeoConfig.channels.
     */
    public List<Integer> addressesList = new ArrayList<>();

    /**
     * Once onCreateView has run, this is the same object as viewModel.selectedSensor.
     */
    public DigSisgeoV3Config sisgeoConfig;

    /**
     * These are fields so that their errorLiveData can be observed after they are set on the
     * inputs.
     */
    public IntRangeInputFilter addressDelayFilter;
    public IntRangeInputFilter warmingDelayFilter;
    public DecimalRangeInputFilter powerSupplyFilter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        AppComponent component = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = component.viewModelFactory();
        Context providedContext = component.contextProvider.get();
        // Scoped to the activity, so every caller passing that activity gets the same view model
        // and the same selected sensor.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached to the container; the fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dig_sisgeo_v3_configuration, container, false);

        // Every view of the layout is required; the first missing one aborts with its resource name
        LinearLayout addressesListContainer = view.findViewById(R.id.addressesListContainer);
        TextInputEditText etPowerSupplyTh = view.findViewById(R.id.etPowerSupplyTh);
        TextView etPowerSupplyThUnits = view.findViewById(R.id.etPowerSupplyThUnits);
        LinearLayoutCompat linearSettings = view.findViewById(R.id.linearSettings);
        LinearLayoutCompat llcWarmup = view.findViewById(R.id.llc_warmup);
        LinearLayoutCompat llcWarmupTime = view.findViewById(R.id.llc_warmup_time);
        SwitchMaterial swPowerSupplyTh = view.findViewById(R.id.swPowerSupplyTh);
        TextInputEditText tiAddressDelay = view.findViewById(R.id.tiAddressDelay);
        TextInputEditText tiWarmingDelay = view.findViewById(R.id.tiWarmingDelay);
        TextInputLayout tilAddressDelay = view.findViewById(R.id.til_address_delay);
        TextInputLayout tilPowerSupply = view.findViewById(R.id.til_power_supply);
        TextInputLayout tilWarmupTime = view.findViewById(R.id.til_warmup_time);
        View warningSeparator = view.findViewById(R.id.warningSeparator);

        // Android never assigns resource ID 0, so 0 means every view was found.
        int missingId;
        if (addressesListContainer == null) {
            missingId = R.id.addressesListContainer;
        } else if (etPowerSupplyTh == null) {
            missingId = R.id.etPowerSupplyTh;
        } else if (etPowerSupplyThUnits == null) {
            missingId = R.id.etPowerSupplyThUnits;
        } else if (linearSettings == null) {
            missingId = R.id.linearSettings;
        } else if (llcWarmup == null) {
            missingId = R.id.llc_warmup;
        } else if (llcWarmupTime == null) {
            missingId = R.id.llc_warmup_time;
        } else if (swPowerSupplyTh == null) {
            missingId = R.id.swPowerSupplyTh;
        } else if (tiAddressDelay == null) {
            missingId = R.id.tiAddressDelay;
        } else if (tiWarmingDelay == null) {
            missingId = R.id.tiWarmingDelay;
        } else if (tilAddressDelay == null) {
            missingId = R.id.til_address_delay;
        } else if (tilPowerSupply == null) {
            missingId = R.id.til_power_supply;
        } else if (tilWarmupTime == null) {
            missingId = R.id.til_warmup_time;
        } else if (warningSeparator == null) {
            missingId = R.id.warningSeparator;
        } else {
            missingId = 0;
        }
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast assumes the inflated root is a ConstraintLayout.
        binding = new FormWithSwitchAltBinding((ConstraintLayout) view, addressesListContainer,
                etPowerSupplyTh, etPowerSupplyThUnits, linearSettings, llcWarmup, llcWarmupTime, swPowerSupplyTh,
                tiAddressDelay, tiWarmingDelay, tilAddressDelay, tilPowerSupply, tilWarmupTime, warningSeparator);


        // A fresh list, so a new config does not take over a list from an earlier view of this
        // fragment.
        addressesList = new ArrayList<>();


        SensorConfig2 sensorConfig = viewModel.selectedSensor;

        // Only a config of this type is kept. Null or any other type leads to a new config with an
        // empty list and every numeric argument 0.
        if (sensorConfig instanceof DigSisgeoV3Config) {
            sisgeoConfig = ((DigSisgeoV3Config) viewModel.selectedSensor);
            addressesList = sisgeoConfig.channels;
        } else {
            sisgeoConfig = new DigSisgeoV3Config("ConfigDig",
                    App.resources.getString(R.string.manufacturer_sisgeo),
                    addressesList,0,0,0, 0,DigNode.TypeOfSensor.SISGEO_V3,
                    SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL);
            viewModel.selectedSensor = sisgeoConfig;
        }

        // This value is set before the observer below is added, and LiveData delivers it to that
        // observer once the view is started.
        viewModel.modbusConfigsLiveData.setValue(addressesList);
        viewModel.selectedSensor = sisgeoConfig;


        // Both Boolean values are unboxed, so they must not be null. The screen stays on unless a
        // reset is showing, and loading is shown unless an apply is running.
        if (!viewModel.showResetLiveData.getValue()) viewModel.setKeepScreenOn(true);
        if (!viewModel.applyingLiveData.getValue()) viewModel.showLoading();

        // Allowed ranges: power supply from 0 to 24, and each delay a whole number from 0 to 255.
        powerSupplyFilter = new DecimalRangeInputFilter(0, 24,2,1);
        addressDelayFilter = new IntRangeInputFilter(0,255);
        warmingDelayFilter = new IntRangeInputFilter(0,255);

        binding.buttonInput.setFilters(new InputFilter[]{powerSupplyFilter});
        binding.secondInput.setFilters(new InputFilter[]{warmingDelayFilter});
        // valueInput holds the address delay (firstSetting), secondInput the warming delay
        // (secondSetting), and buttonInput the power threshold.
        binding.valueInput.setFilters(new InputFilter[]{addressDelayFilter});


        // Either nonzero delay shows the warning; for example, firstSetting 5 with secondSetting 0
        // does.
        if (sisgeoConfig.secondSetting != 0 || sisgeoConfig.firstSetting != 0){
            showDelayWarning(true);
        }


        // Set before the watchers exist, so the stored values are not handled as user edits.
        binding.secondInput.setText(String.valueOf(sisgeoConfig.secondSetting));
        binding.valueInput.setText(String.valueOf(sisgeoConfig.firstSetting));

        // A stored 0 leaves the threshold off. For example, 240 becomes "24.0", and Locale.ROOT
        // forces a dot as the decimal separator.
        if (sisgeoConfig.thirdSetting != 0) {
            binding.enableSwitch.setChecked(true);
            // The stored power value is in tenths
            binding.buttonInput.setText(String.format(Locale.ROOT,"%.1f", sisgeoConfig.thirdSetting * .1f));

            binding.inputLayout.setVisibility(View.VISIBLE);
            binding.labelText.setVisibility(View.VISIBLE);
            binding.buttonInput.setVisibility(View.VISIBLE);
        }




        // Added after setChecked above, so restoring the switch state does not trigger it.
        binding.enableSwitch.setOnCheckedChangeListener(new SisgeoV3ToggleListener(this));

        binding.secondInput.addTextChangedListener(new SisgeoV3WarningDelayWatcher(this));
        binding.valueInput.addTextChangedListener(new SisgeoV3AddressDelayWatcher(this));


        // Bound to the view lifecycle, so these observers end with the view and are not added
        // twice when it is recreated.
        addressDelayFilter.errorLiveData.observe(getViewLifecycleOwner(), new SisgeoV3AddressDelayListener(this));
        warmingDelayFilter.errorLiveData.observe(getViewLifecycleOwner(), new SisgeoV3DelayListener(this));
        powerSupplyFilter.errorLiveData.observe(getViewLifecycleOwner(), new SisgeoV3DecimalsValidator(this));



        final AddressesListFragment addressesListFragment = new AddressesListFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable("typeOfSensor", TYPE_OF_SENSOR);
        // The cast fails unless channels is an ArrayList at runtime.
        fragmentBundle.putIntegerArrayList("addressesList", (ArrayList<Integer>) sisgeoConfig.channels);
        addressesListFragment.r0(fragmentBundle);

        FragmentManager fragmentManager = i();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace takes the place of any list fragment already in the container instead of adding
        // a second one.
        transaction.replace(R.id.addressesListContainer, addressesListFragment);
        transaction.d();


        // Added after all other setup, so this observer only ever sees a fully built form.
        viewModel.modbusConfigsLiveData.observe(getViewLifecycleOwner(), new SisgeoV3SensorsListener(this));


        return view;
    }

    /**
     * Publishes the delay warning when the argument is true and the generic explanation when it is
     * false; setValue means it must be called on the main thread.
     */
    public final void showDelayWarning(boolean noFiveLines)  {

        viewModel.nameLiveData.setValue(noFiveLines
                ? getString(R.string.warming_and_address_delay_warning)
                : getString(R.string.generic_sensor_settings_explanation));
    }

}
