/*
 * Builds the settings form for a digital node's Sisgeo legacy sensor and ties it to the
 * activity-scoped SensorSettingsViewModel. onAttach must run first, because onCreateView reads
 * viewModel.selectedSensor. It reuses that config if it is already a DigSisgeoLegacyConfig, or
 * else creates an all-zero one and stores it back. The three inputs get range filters, are
 * prefilled from the config, and pass edits and filter errors to listener objects built with this
 * fragment. The channel list is shared through modbusConfigsLiveData and shown by an embedded
 * AddressesListFragment, while showDelayWarning chooses the text published through nameLiveData.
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
import app.config.dig.DigSisgeoLegacyConfig;
import app.ui.binding.FormWithSwitchBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.filters.DecimalRangeInputFilter;
import app.ui.filters.IntRangeInputFilter;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dig.listeners.SisgeoLegacyDelayObserver;
import app.sensorsettings.dig.listeners.SisgeoLegacyInputWatcher;
import app.sensorsettings.dig.listeners.SisgeoLegacyListObserver;
import app.sensorsettings.dig.listeners.SisgeoLegacyErrorObserver;
import app.sensorsettings.dig.listeners.SisgeoLegacyCheckListener;
import app.sensorsettings.dig.listeners.SisgeoLegacyDelayListener;
import app.sensorsettings.dig.listeners.SisgeoLegacyInputWatcherAlt;
import app.core.di.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DigSisgeoLegacyConfigurationFragment extends BaseFragment {

    /**
     * Sent to the embedded AddressesListFragment under the "typeOfSensor" key, together with the
     * channel list.
     */
    public static final DigNode.TypeOfSensor TYPE_OF_SENSOR = DigNode.TypeOfSensor.SISGEO_LEGACY;

    public ViewModelFactory viewModelFactory;
    public FragmentActivity activity;
    public FormWithSwitchBinding binding;

    public SensorSettingsViewModel viewModel;
    /**
     * onCreateView replaces this list; when an existing config is reused, it becomes the same
     * object as sisgeoConfig.channels.
     */
    public List<Integer> addressesList = new ArrayList<>();

    /**
     * The filters are kept as fields because onCreateView observes their errorLiveData after
     * attaching them to the inputs.
     */
    public IntRangeInputFilter addressDelayFilter;
    public IntRangeInputFilter warmingDelayFilter;
    public DecimalRangeInputFilter powerSupplyFilter;

    /**
     * After onCreateView this is also viewModel.selectedSensor, so changes to its fields are
     * visible through the view model.
     */
    public DigSisgeoLegacyConfig sisgeoConfig;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        AppComponent component = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = component.viewModelFactory();
        Context providedContext = component.contextProvider.get();
        // ViewModelProvider scoped to the activity returns the same instance to every caller that
        // passes that activity, so this form shares selectedSensor and its LiveData with the rest
        // of the screen.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is not attached here (false), because the fragment's container adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_dig_sisgeo_legacy_configuration, container, false);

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

        // 0 stands for "nothing missing", because generated Android resource IDs are never 0.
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

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = new FormWithSwitchBinding((ConstraintLayout) view, addressesListContainer,
                etPowerSupplyTh, etPowerSupplyThUnits, linearSettings, llcWarmup, llcWarmupTime, swPowerSupplyTh,
                tiAddressDelay, tiWarmingDelay, tilAddressDelay, tilPowerSupply, tilWarmupTime, warningSeparator);


        // Starting from a new list keeps a newly created config from sharing a list left over from
        // an earlier view of this fragment.
        addressesList = new ArrayList<>();


        SensorConfig2 sensorConfig = viewModel.selectedSensor;

        // The selected config is reused only if it is of this type. A null or different config is
        // replaced by a new one that has the empty list above and 0 for each numeric argument.
        if (sensorConfig instanceof DigSisgeoLegacyConfig) {
            sisgeoConfig = ((DigSisgeoLegacyConfig) viewModel.selectedSensor);
            addressesList = sisgeoConfig.channels;
        } else {
            sisgeoConfig = new DigSisgeoLegacyConfig("ConfigDig",
                    App.resources.getString(R.string.manufacturer_sisgeo),
                    addressesList,0,0,0, 0,
                    DigNode.TypeOfSensor.SISGEO_LEGACY,
                    SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL);
            viewModel.selectedSensor = sisgeoConfig;
        }

        // The list is published before the observer at the end is registered, so that observer
        // receives this current value once the view lifecycle starts.
        viewModel.modbusConfigsLiveData.setValue(addressesList);
        viewModel.selectedSensor = sisgeoConfig;


        // getValue() is unboxed here, so both flags must already hold a value. The screen is kept
        // on only while no reset is shown, and loading is shown unless an apply is in progress.
        if (!viewModel.showResetLiveData.getValue()) viewModel.setKeepScreenOn(true);
        if (!viewModel.applyingLiveData.getValue()) viewModel.showLoading();

        // Power supply accepts values from 0 to 24, and both delays accept whole numbers from 0 to
        // 255.
        powerSupplyFilter = new DecimalRangeInputFilter(0, 24,2,1);
        addressDelayFilter = new IntRangeInputFilter(0,255);
        warmingDelayFilter = new IntRangeInputFilter(0,255);

        // Mapping: buttonInput is the power threshold, secondInput is the warming delay
        // (secondSetting), and valueInput is the address delay (firstSetting).
        binding.buttonInput.setFilters(new InputFilter[]{powerSupplyFilter});
        binding.secondInput.setFilters(new InputFilter[]{warmingDelayFilter});
        binding.valueInput.setFilters(new InputFilter[]{addressDelayFilter});


        // The warning appears if either delay is nonzero; for example, firstSetting 0 with
        // secondSetting 10 shows it.
        if (sisgeoConfig.secondSetting != 0 || sisgeoConfig.firstSetting != 0){
            showDelayWarning(true);
        }


        // The inputs are prefilled before the text watchers are added, so loading the stored
        // values does not trigger them.
        binding.secondInput.setText(String.valueOf(sisgeoConfig.secondSetting));
        binding.valueInput.setText(String.valueOf(sisgeoConfig.firstSetting));

        // A thirdSetting of 0 means the power threshold is off. For example, 125 is shown as
        // "12.5", and Locale.ROOT keeps the decimal point whatever the device locale.
        if (sisgeoConfig.thirdSetting != 0) {
            binding.enableSwitch.setChecked(true);
            // The stored power value is in tenths
            binding.buttonInput.setText(String.format(Locale.ROOT,"%.1f", sisgeoConfig.thirdSetting * .1f));

            // These fields become visible only when a threshold is stored; otherwise they keep the
            // visibility set in the layout.
            binding.inputLayout.setVisibility(View.VISIBLE);
            binding.labelText.setVisibility(View.VISIBLE);
            binding.buttonInput.setVisibility(View.VISIBLE);
        }




        // The switch listener is set after setChecked above, so restoring the stored state does
        // not call it.
        binding.enableSwitch.setOnCheckedChangeListener(new SisgeoLegacyCheckListener(this));

        binding.secondInput.addTextChangedListener(new SisgeoLegacyInputWatcherAlt(this));
        binding.valueInput.addTextChangedListener(new SisgeoLegacyInputWatcher(this));


        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, which stops duplicates when the view is recreated.
        addressDelayFilter.errorLiveData.observe(getViewLifecycleOwner(), new SisgeoLegacyDelayObserver(this));
        warmingDelayFilter.errorLiveData.observe(getViewLifecycleOwner(), new SisgeoLegacyDelayListener(this));
        powerSupplyFilter.errorLiveData.observe(getViewLifecycleOwner(), new SisgeoLegacyErrorObserver(this));



        final AddressesListFragment addressesListFragment = new AddressesListFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable("typeOfSensor", TYPE_OF_SENSOR);
        // This cast requires channels to be an ArrayList at runtime.
        fragmentBundle.putIntegerArrayList("addressesList", (ArrayList<Integer>) sisgeoConfig.channels);
        addressesListFragment.r0(fragmentBundle);

        FragmentManager fragmentManager = i();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any list fragment already in the container, so a recreated view does
        // not stack two lists.
        transaction.replace(R.id.addressesListContainer, addressesListFragment);
        transaction.d();


        // Registered last, once the binding, config and filters are all set up.
        viewModel.modbusConfigsLiveData.observe(getViewLifecycleOwner(), new SisgeoLegacyListObserver(this));


        return view;
    }

    /**
     * true publishes the combined warming and address delay warning, and false publishes the
     * generic explanation. Because it uses setValue, it must be called on the main thread.
     */
    public final void showDelayWarning(boolean noFiveLines)  {

        viewModel.nameLiveData.setValue(noFiveLines
                ? getString(R.string.warming_and_address_delay_warning)
                : getString(R.string.generic_sensor_settings_explanation));
    }
}
