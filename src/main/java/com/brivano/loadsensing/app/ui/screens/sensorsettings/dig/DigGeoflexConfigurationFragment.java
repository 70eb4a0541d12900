/*
 * Sets up the configuration screen for a digital Geoflex sensor string and its autosetup dialog.
 * On attach it takes the activity-scoped SensorSettingsViewModel, so the selected sensor and its
 * address list are shared with other screens of that activity. onCreateView reuses or builds the
 * sensor config and publishes it and its channel list through the view model. It then fills the
 * depth toggle and field, wires listener objects that receive this fragment, and embeds an
 * AddressesListFragment. Autosetup results arrive through onAutosetupFinished, which turns the
 * waiting dialog into a success or failure message with a single accept button.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dig.DigGeoFlexConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.ui.binding.AxisSettingsBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.model.sensor.SensorConfig2;
import app.config.dig.DigGeoflexSensorConfig;
import app.config.dig.SensorGroup;

import app.core.di.ViewModelFactory;
import app.ui.base.BaseFragment;
import app.ui.filters.DecimalRangeInputFilter;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.ui.widgets.GenericDialog;
import app.sensorsettings.dig.listeners.GeoflexAutosetupClickListener;
import app.sensorsettings.dig.listeners.GeoflexDecimalsValidator;
import app.sensorsettings.dig.listeners.GeoflexDismissClickListener;
import app.sensorsettings.dig.listeners.GeoflexModelObserver;
import app.sensorsettings.dig.listeners.GeoflexResultListener;
import app.sensorsettings.dig.listeners.GeoflexSensorsListener;
import app.sensorsettings.dig.listeners.GeoflexToggleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DigGeoflexConfigurationFragment extends BaseFragment {

    public static final DigNode.TypeOfSensor typeOfSensor = DigNode.TypeOfSensor.DGSI_GEOFLEX;

    public ViewModelFactory viewModelFactory;

    public SensorSettingsViewModel viewModel;
    /**
     * Reassigned in onCreateView to the reused config's channels or to a fresh list handed to a
     * new config, and that list is what modbusConfigsLiveData publishes.
     */
    public List<Integer> addresses = new ArrayList<>();

    public AxisSettingsBinding binding;

    public SensorGroup manufacturerView;

    public FragmentActivity activity;

    public DigGeoflexSensorConfig sensorConfig;

    public DecimalRangeInputFilter numberInputFilter;

    public GenericDialog autosetupDialog;

    /**
     * Appended after a space to the success title, so a count of 3 shows the success text followed
     * by " 3".
     */
    public int addressCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = g();

        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        Context appContext = appComponent.contextProvider.get();

        // Scoped to the activity rather than this fragment, so the selected sensor and the
        // LiveData outlive this fragment's view and are shared with other fragments of the same
        // activity.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_dig_geoflex_configuration, container, false);

        binding = AxisSettingsBinding.bind(view);

        // Each new view starts from a fresh list, so a recreated view that builds a new config
        // does not carry entries from an earlier one.
        addresses = new ArrayList<>();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            manufacturerView = (SensorGroup) bundle.getSerializable("manufacturerView");
        }

        // A selected Geoflex config is reused only when its model's manufacturer equals the group
        // passed in. Any other selection, including another manufacturer's Geoflex config, is
        // replaced by a new config for this manufacturer. Both branches read
        // manufacturerView.name, so the fragment relies on a "manufacturerView" argument.
        if (viewModel.selectedSensor instanceof DigGeoflexSensorConfig &&
                ((DigGeoflexSensorConfig) viewModel.selectedSensor).model.getManufacturer()
                        .equals(manufacturerView.name)) {
            sensorConfig = (DigGeoflexSensorConfig) viewModel.selectedSensor;
            addresses = sensorConfig.channels;
        } else {
            sensorConfig = new DigGeoflexSensorConfig(
                    "ConfigDig",
                    manufacturerView.name,
                    addresses,
                    DigGeoFlexConfig.GeoflexModel.fromManufacturer(manufacturerView.name),
                    0,
                    true,
                    true,
                    false,
                    typeOfSensor,
                    SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL);
        }

        // These values are published before the observers below are registered. LiveData hands an
        // observer the current value once the view lifecycle is started, so the model and sensor
        // listeners see this state first.
        viewModel.modbusConfigsLiveData.setValue(addresses);
        viewModel.selectedSensor = sensorConfig;
        viewModel.manufacturerLiveData.setValue(sensorConfig.model.getModel());

        viewModel.manufacturerLiveData.observe(getViewLifecycleOwner(), new GeoflexModelObserver(this));

        // Keeps the screen on only while no reset is offered, and shows loading only while nothing
        // is being applied.
        if (!viewModel.showResetLiveData.getValue()) {
            viewModel.setKeepScreenOn(true);
        }

        if (!viewModel.applyingLiveData.getValue()) {
            viewModel.showLoading();
        }

        autosetupDialog = new GenericDialog(activity);

        numberInputFilter = new DecimalRangeInputFilter(0, 24, 2, 1);
        InputFilter filters[] = new InputFilter[]{
                numberInputFilter,
        };
        binding.editText.setFilters(filters);

        // Depth is stored in tenths, so 25 becomes "2.5", and Locale.ROOT keeps a dot as the
        // separator on every device locale. A depth of 0 leaves the toggle and fields as the
        // layout defines them.
        if (sensorConfig.depth != 0) {
            binding.toggle.setChecked(true);
            binding.editText.setText(String.format(Locale.ROOT, "%.1f", (float) sensorConfig.depth * 0.1f));
            binding.inputLayout.setVisibility(View.VISIBLE);
            binding.label.setVisibility(View.VISIBLE);
            binding.editText.setVisibility(View.VISIBLE);
        }

        binding.toggle.setOnCheckedChangeListener(new GeoflexToggleListener(this));

        binding.button.setOnClickListener(new GeoflexAutosetupClickListener(this));

        viewModel.digLiveData.observe(getViewLifecycleOwner(), new GeoflexResultListener(this));

        numberInputFilter.errorLiveData.observe(getViewLifecycleOwner(), new GeoflexDecimalsValidator(this));

        showAddressesList();

        viewModel.modbusConfigsLiveData.observe(getViewLifecycleOwner(), new GeoflexSensorsListener(this));

        return binding.rootView;
    }

    /**
     * Both outcomes hide the progress bar and replace the negative button with an accept button
     * handled by GeoflexDismissClickListener. Only success adds addressCount to its title.
     */
    public final void onAutosetupFinished(Boolean result) {
        if (result) {
            autosetupDialog.setDescriptionRes(R.string.autosetup_success);
            autosetupDialog.binding.tvTitle.setText(getContext()
                    .getString(R.string.autosetup_configured_successfully) + " " + addressCount);

        } else {
            autosetupDialog.setDescriptionRes(R.string.autosetup_failed);
            autosetupDialog.setTitleRes(R.string.autosetup_configuration_failed);
        }

        autosetupDialog.binding.pbLoading.setVisibility(View.GONE);
        autosetupDialog.setNegativeButtonVisible(false);
        autosetupDialog.setPositiveButtonVisible(true);

        autosetupDialog.setPositiveButton(R.string.accept, new GeoflexDismissClickListener(this));
    }

    public final void showAddressesList() {
        Bundle args = new Bundle();
        Fragment frag = new AddressesListFragment();
        args.putSerializable("typeOfSensor", DigGeoflexConfigurationFragment.typeOfSensor);
        // The cast holds only while channels is an ArrayList at run time.
        args.putIntegerArrayList("addressesList", (ArrayList<Integer>) sensorConfig.channels);
        frag.setArguments(args);
        FragmentManager manager = i();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replace, not add, so repeated calls leave one list fragment in the container.
        transaction.replace(R.id.addressesListContainer, frag);
        transaction.commit();
    }

}
