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

import main.client.app.core.config.SensorConfig;
import app.config.dig.DigSisgeoV3Config;
import main.client.app.core.databinding.FragmentDigSisgeoV3ConfigurationBinding;
import main.client.app.core.di.AppComponent;
import app.ui.filters.DecimalRangeInputFilter;
import app.ui.filters.IntRangeInputFilter;
import main.client.app.core.ui.screens.BaseSensorSubmenuFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import main.client.app.core.ui.screens.sensorsettings.listeners.V3AddressDelayFilterObserver;
import main.client.app.core.ui.screens.sensorsettings.listeners.V3AddressDelayTextWatcher;
import main.client.app.core.ui.screens.sensorsettings.listeners.V3AddressesListObserver;
import main.client.app.core.ui.screens.sensorsettings.listeners.V3PowerSupplyFilterObserver;
import main.client.app.core.ui.screens.sensorsettings.listeners.V3PowerSupplySwitchListener;
import main.client.app.core.ui.screens.sensorsettings.listeners.V3WarmingDelayFilterObserver;
import main.client.app.core.ui.screens.sensorsettings.listeners.V3WarmingDelayTextWatcher;
import main.client.app.core.viewmodels.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings screen for a SISGEO_V3 digital sensor. It edits the sensor config held by the
 * activity-scoped SensorSettingsViewModel and hosts the address list as a child fragment.
 */
public class DigSisgeoV3ConfigurationFragment extends BaseSensorSubmenuFragment {

    public static final DigNode.TypeOfSensor TYPE_OF_SENSOR = DigNode.TypeOfSensor.SISGEO_V3;

    public ViewModelFactory viewModelFactory;
    public FragmentActivity activity;
    public FragmentDigSisgeoV3ConfigurationBinding binding;

    public SensorSettingsViewModel viewModel;
    public List<Integer> addressesList = new ArrayList<>();

    public DigSisgeoV3Config sisgeoConfig;

    public IntRangeInputFilter addressDelayFilter;
    public IntRangeInputFilter warmingDelayFilter;
    public DecimalRangeInputFilter powerSupplyFilter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        AppComponent component = (AppComponent) ((App) activity.getApplication()).component;
        viewModelFactory = component.viewModelFactory();
        Context providedContext = component.contextProvider.get();
        // Scoped to the activity, so the config edited here is the instance other fragments of
        // that activity see.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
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

        // The inflated root must be a ConstraintLayout, otherwise this cast throws.
        binding = new FragmentDigSisgeoV3ConfigurationBinding((ConstraintLayout) view, addressesListContainer,
                etPowerSupplyTh, etPowerSupplyThUnits, linearSettings, llcWarmup, llcWarmupTime, swPowerSupplyTh,
                tiAddressDelay, tiWarmingDelay, tilAddressDelay, tilPowerSupply, tilWarmupTime, warningSeparator);


        // Fresh list per view, so a newly built config never shares a list left from a previous
        // view.
        addressesList = new ArrayList<>();


        SensorConfig sensorConfig = viewModel.sensorConfig;

        // A null config, or one for another sensor type, fails this check and is replaced by
        // defaults.
        if (sensorConfig instanceof DigSisgeoV3Config) {
            sisgeoConfig = ((DigSisgeoV3Config) viewModel.sensorConfig);
            // Reference to the config's own list; changes through addressesList are changes to the
            // config.
            addressesList = sisgeoConfig.addressesList;
        } else {
            // Defaults use the name "ConfigDig", the Sisgeo manufacturer string, zeroed numeric
            // fields and the empty list from above.
            sisgeoConfig = new DigSisgeoV3Config("ConfigDig",
                    App.appContext.getString(R.string.manufacturer_sisgeo),
                    addressesList,0,0,0, 0,DigNode.TypeOfSensor.SISGEO_V3,
                    SensorConfig.ConfigType.SENSOR_CONFIG_DIGITAL);
            viewModel.sensorConfig = sisgeoConfig;
        }

        viewModel.addressesList.j(addressesList);
        viewModel.sensorConfig = sisgeoConfig;


        // Each call happens only while its flag reads false, so a recreated view does not repeat
        // it.
        if (!viewModel.saveEnabled.d()) viewModel.setSaveEnabled(true);
        if (!viewModel.started.d()) viewModel.start();

        powerSupplyFilter = new DecimalRangeInputFilter(0, 24,2,1);
        addressDelayFilter = new IntRangeInputFilter(0,255);
        warmingDelayFilter = new IntRangeInputFilter(0,255);

        binding.powerSupplyInput.setFilters(new InputFilter[]{powerSupplyFilter});
        binding.warmingDelayInput.setFilters(new InputFilter[]{warmingDelayFilter});
        binding.addressDelayInput.setFilters(new InputFilter[]{addressDelayFilter});


        // The delay warning appears only if either delay is non-zero; otherwise the current
        // explanation stays.
        if (sisgeoConfig.warming != 0 || sisgeoConfig.addressDelay != 0){
            showDelayWarning(true);
        }


        // Filters are attached first, so stored values go through them. Watchers come later, so
        // this initial fill does not trigger them.
        binding.warmingDelayInput.setText(String.valueOf(sisgeoConfig.warming));
        binding.addressDelayInput.setText(String.valueOf(sisgeoConfig.addressDelay));

        // Zero power means the threshold is off: the switch stays unchecked and field visibility
        // comes from the layout.
        if (sisgeoConfig.power != 0) {
            binding.powerSupplySwitch.setChecked(true);
            // The stored power value is in tenths
            binding.powerSupplyInput.setText(String.format(Locale.ROOT,"%.1f", sisgeoConfig.power * .1f));

            binding.powerSupplyLayout.setVisibility(View.VISIBLE);
            binding.powerSupplyUnits.setVisibility(View.VISIBLE);
            binding.powerSupplyInput.setVisibility(View.VISIBLE);
        }




        // Registered after setChecked so restoring the stored state does not fire the listener.
        binding.powerSupplySwitch.setOnCheckedChangeListener(new V3PowerSupplySwitchListener(this));

        binding.warmingDelayInput.addTextChangedListener(new V3WarmingDelayTextWatcher(this));
        binding.addressDelayInput.addTextChangedListener(new V3AddressDelayTextWatcher(this));


        // Observers follow the view lifecycle and stop when the view is destroyed.
        addressDelayFilter.validation.e(getViewLifecycleOwner(), new V3AddressDelayFilterObserver(this));
        warmingDelayFilter.validation.e(getViewLifecycleOwner(), new V3WarmingDelayFilterObserver(this));
        powerSupplyFilter.validation.e(getViewLifecycleOwner(), new V3PowerSupplyFilterObserver(this));



        final AddressesListFragment addressesListFragment = new AddressesListFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable("typeOfSensor", TYPE_OF_SENSOR);
        // ClassCastException unless the list is an ArrayList. Configs built by the defaults branch
        // always hold one.
        fragmentBundle.putIntegerArrayList("addressesList", (ArrayList<Integer>) sisgeoConfig.addressesList);
        addressesListFragment.r0(fragmentBundle);

        FragmentManager fragmentManager = i();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.b(R.id.addressesListContainer, addressesListFragment);
        transaction.d();


        viewModel.addressesList.e(getViewLifecycleOwner(), new V3AddressesListObserver(this));


        return view;
    }

    /**
     * true shows the warming and address delay warning; false shows the generic explanation.
     */
    public final void showDelayWarning(boolean noFiveLines)  {

        viewModel.explanation.j(noFiveLines
                ? getString(R.string.warming_and_address_delay_warning)
                : getString(R.string.generic_sensor_settings_explanation));
    }

}
