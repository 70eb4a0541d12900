/*
 * Shows the sensor models of one manufacturer group and lets the user pick one, hosting that
 * model's own settings screen below the picker. onAttach gets the activity's shared
 * SensorSettingsViewModel, which onCreateView needs before it runs. onCreateView reads a
 * SensorGroup from the arguments and maps each entry by name. It picks a starting entry, using the
 * view model's selected sensor when its class matches, then fills the labels and a spinner. Each
 * spinner pick writes the entry's type and name into the view model and calls showConfiguration,
 * which puts the entry's fragment into flFragmentContainer.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.config.dig.DigGeoflexSensorConfig;
import app.config.dig.DigGmmConfig;
import app.config.dig.SensorEntry;
import app.config.dig.SensorGroup;
import app.core.di.ViewModelFactory;
import app.ui.binding.DigConfigurationBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dig.listeners.ConfigTextObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the spinner's selection listener, so model choices come back to
 * onItemSelected.
 */
public class DigConfigurationFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Spinner items are the keys of configurations, so their order follows HashMap iteration, not
     * the order of the group's sensor list.
     */
    public String[] manufacturerNames;
    public ArrayAdapter adapter;
    /**
     * Keyed by entry name; if two entries share a name, the later one replaces the earlier, so the
     * spinner shows each name once.
     */
    public HashMap<String, SensorEntry> configurations;
    public ViewModelFactory appComponent;
    public SensorSettingsViewModel viewModel;
    public DigConfigurationBinding binding;
    /**
     * Starts as the group's first entry, may be replaced by an entry matching the view model's
     * selected sensor, and then by each spinner pick.
     */
    public SensorEntry selectedConfiguration;
    public FragmentActivity activity;
    public SensorGroup manufacturerView;
    public String manufacturerName;
    public Context context;
    /**
     * Stays false only in the single undefined-manufacturer case, where it hides the manufacturer
     * label, spinner and separator.
     */
    public boolean hasConfigurations;
    public FragmentTransaction transaction;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.activity = g();
        // The application object holds the dependency component, which supplies the view model
        // factory and a context provider.
        AppComponent component = (AppComponent) ((App) activity.getApplication()).appComponent;
        appComponent = component.viewModelFactory();

        // This context is the one used later to build the spinner adapter.
        this.context = component.contextProvider.get();

        // Reuse the activity's shared view model, creating it with the factory when absent
        viewModel = new ViewModelProvider(activity, appComponent).get(SensorSettingsViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dig_configuration, container, false);
        // missingId always holds the ID being looked up, so the exception at the end names the
        // first view the layout lacks.
        int missingId = R.id.cv_protocol_explanation;
        CardView cvProtocolExplanation = (CardView) view.findViewById(R.id.cv_protocol_explanation);
        if (cvProtocolExplanation != null) {
            missingId = R.id.flFragmentContainer;
            FrameLayout flFragmentContainer = (FrameLayout) view.findViewById(R.id.flFragmentContainer);
            if (flFragmentContainer != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = R.id.spinnerModels;
                Spinner spinnerModels = (Spinner) view.findViewById(R.id.spinnerModels);
                if (spinnerModels != null) {
                    missingId = R.id.tvDescription;
                    TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
                    if (tvDescription != null) {
                        missingId = R.id.tvManufacturerName;
                        TextView tvManufacturerName = (TextView) view.findViewById(R.id.tvManufacturerName);
                        if (tvManufacturerName != null) {
                            missingId = R.id.tvModel;
                            TextView tvModel = (TextView) view.findViewById(R.id.tvModel);
                            if (tvModel != null) {
                                missingId = R.id.viewSeparator;
                                View viewSeparator = view.findViewById(R.id.viewSeparator);
                                if (viewSeparator != null) {
                                    // The root ConstraintLayout fills both the root slot and a
                                    // second layout slot of the binding.
                                    binding = new DigConfigurationBinding(root, cvProtocolExplanation,
                                            flFragmentContainer, root, spinnerModels, tvDescription,
                                            tvManufacturerName, tvModel, viewSeparator);

                                    Bundle args = getArguments();
                                    if (args != null) {


                                        // The group must be stored under "manufacturerView" and
                                        // have at least one sensor, since the first entry is read
                                        // with get(0) below.
                                        manufacturerView = (SensorGroup) args.getSerializable("manufacturerView");
                                        List<SensorEntry> configurationList = manufacturerView.sensors;
                                        configurations = new HashMap<>();
                                        for (int i = 0; i < configurationList.size(); i++) {
                                            configurations.put(configurationList.get(i).name, configurationList.get(i));
                                        }
                                        manufacturerName = manufacturerView.description;
                                        selectedConfiguration = manufacturerView.sensors.get(0);

                                        // A group whose description equals the undefined string
                                        // and that has at most one sensor shows its sole
                                        // configuration directly, and hasConfigurations stays
                                        // false.
                                        if (manufacturerName.equals(App.resources.getString(R.string.undefined)) && manufacturerView.sensors.size() <= 1) {
                                            showConfiguration(manufacturerView, manufacturerView.sensors.get(0));
                                        } else {
                                            hasConfigurations = true;

                                            for (int i = 0; i < manufacturerView.sensors.size(); i++) {

                                                // Every entry whose config class equals the selected
                                                // sensor's class is checked, and a later match
                                                // overwrites an earlier one, so the last match wins.
                                                if (viewModel.selectedSensor != null && viewModel.selectedSensor.getClass().equals(manufacturerView.sensors.get(i).config.getClass())) {
                                                    // Geoflex entries of the same class are told apart
                                                    // by model name, so the entry whose name equals the
                                                    // sensor's model is chosen.
                                                    if (manufacturerView.sensors.get(i).sensorType == DigNode.TypeOfSensor.DGSI_GEOFLEX) {
                                                        DigGeoflexSensorConfig sensor = (DigGeoflexSensorConfig) viewModel.selectedSensor;
                                                        for (int j = 0; j < manufacturerView.sensors.size(); j++) {
                                                            if (manufacturerView.sensors.get(j).name.equals(sensor.model.getModel())) {
                                                                selectedConfiguration = manufacturerView.sensors.get(j);
                                                            }
                                                        }
                                                    } else if (manufacturerView.sensors.get(i).sensorType == DigNode.TypeOfSensor.GMM) {
                                                        // Generic Modbus entries are matched through the
                                                        // sensor's segments. The manager's base config for
                                                        // that value gives a sensor model, which is compared
                                                        // with entry names.
                                                        DigGmmConfig sensor = (DigGmmConfig) viewModel.selectedSensor;
                                                        for (int j = 0; j < manufacturerView.sensors.size(); j++) {
                                                            if (manufacturerView.sensors.get(j).name
                                                                    .equals(GenericModbusCfgsManager.getInstance().getBaseConfig(sensor.segments).getSensorModel())) {
                                                                selectedConfiguration = manufacturerView.sensors.get(j);

                                                            }
                                                        }
                                                    } else {
                                                        // For other types a class match alone is enough, so
                                                        // the matching entry itself becomes the selection.
                                                        selectedConfiguration = manufacturerView.sensors.get(i);
                                                    }
                                                }
                                            }

                                        }

                                    }
                                    binding.tvDescription.setText(manufacturerView.name);
                                    binding.tvModel.setText(selectedConfiguration.id);
                                    binding.tvManufacturerName.setText(manufacturerName);
                                    // The three visibility calls use the same flag, so the label,
                                    // spinner and separator appear or hide together.
                                    binding.tvManufacturerName.setVisibility(hasConfigurations ? View.VISIBLE : View.GONE);
                                    binding.spinnerModels.setVisibility(hasConfigurations ? View.VISIBLE : View.GONE);
                                    binding.viewSeparator.setVisibility(hasConfigurations ? View.VISIBLE : View.GONE);

                                    viewModel.nameLiveData.observe(A(), new ConfigTextObserver(this));

                                    // Built after the map is filled, so the spinner lists each
                                    // distinct entry name once.
                                    manufacturerNames = configurations.keySet().toArray(new String[0]);
                                    binding.spinnerModels.setOnItemSelectedListener(this);
                                    adapter = new ArrayAdapter<String>(context,
                                            android.R.layout.simple_spinner_item, manufacturerNames);
                                    adapter.setDropDownViewResource(
                                            android.R.layout.simple_spinner_dropdown_item);
                                    binding.spinnerModels.setAdapter(adapter);
                                    // With fewer than two names there is nothing to choose, so the
                                    // spinner is shown but disabled.
                                    if (manufacturerNames.length < 2) {
                                        binding.spinnerModels.setEnabled(false);
                                    }
                                    // getPosition finds the entry's name among the adapter items,
                                    // so the spinner starts on the chosen model.
                                    if (selectedConfiguration != null) {
                                        binding.spinnerModels.setSelection(adapter.getPosition(selectedConfiguration.name));
                                    }


                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A view required by the layout is missing
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Runs for each selection the spinner reports, including the one set in onCreateView. The
     * selected text is a key of configurations, so the lookup finds its entry.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        selectedConfiguration = configurations.get(binding.spinnerModels.getSelectedItem().toString());
        // The type is set before the name, so observers of both values see the new entry's type by
        // the time its name arrives.
        viewModel.sensorTypeLiveData.setValue(selectedConfiguration.sensorType);
        viewModel.manufacturerLiveData.setValue(selectedConfiguration.name);

        // Looks up the same key again, so showConfiguration gets the entry just stored in
        // selectedConfiguration and its fragment replaces the displayed one.
        showConfiguration(manufacturerView, configurations.get(binding.spinnerModels.getSelectedItem().toString()));
        String id = selectedConfiguration.id;
        binding.tvModel.setText(id);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The new fragment comes from the entry's own provider, so each model type brings its own
     * settings screen. The group and entry travel in its arguments.
     */
    public final void showConfiguration(SensorGroup manufacturerView, SensorEntry manufacturerViewConfiguration) {
        Fragment fragment = manufacturerViewConfiguration.fragmentProvider.createFragment();
        Bundle args = new Bundle();
        // The child reads these two keys. The generic Modbus screen, for example, reads
        // "manufacturerViewConfiguration" to find its config id.
        args.putSerializable("manufacturerView", manufacturerView);
        args.putSerializable("manufacturerViewConfiguration", manufacturerViewConfiguration);
        fragment.r0(args);
        FragmentManager fragmentManager = i();
        transaction = new BackStackRecord(fragmentManager);
        transaction.g(R.id.flFragmentContainer, fragment);
        transaction.d();
    }
}
