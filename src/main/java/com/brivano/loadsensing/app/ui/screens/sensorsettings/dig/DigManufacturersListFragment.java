/*
 * Builds the manufacturer picker for digital sensor settings. onAttach takes the activity-scoped
 * SensorSettingsViewModel from the injected factory. onCreateView dereferences that view model, so
 * onAttach must have run first; it inflates a list layout and fills a map from lower-cased
 * manufacturer name to SensorGroup. Each built-in group holds SensorEntry items pairing a label,
 * an explanation text, a fresh config object, a fragment constructor reference and a
 * DigNode.TypeOfSensor, and the Modbus configuration keys are then handed to a registrar. The
 * group names are sorted and shown in a RecyclerView whose adapter reports picks back through
 * ManufacturerSelectionListener, while two LiveData observers also receive this fragment.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.nodes.dig.DigNode;

import f.n.b.FragmentActivity;
import f.q.Factory;
import f.q.KeyedFactory;
import f.q.OnRequeryFactory;
import f.q.ViewModel;
import f.q.ViewModelStore;
import f.q.ViewModelStoreOwner;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.RecyclerBinding;
import app.config.dig.DigGenericConfig;
import app.config.dig.DigGeoflexSensorConfig;
import app.config.dig.DigMdtConfig2;
import app.config.dig.DigMeasurandSensorConfig;
import app.config.dig.DigRstGeosenseConfig2;
import app.config.dig.DigSensorConfig2;
import app.config.dig.DigSisgeoLegacyConfig;
import app.config.dig.DigSisgeoV3Config;
import app.config.dig.SensorEntry;
import app.config.dig.SensorGroup;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.ui.base.BaseFragment;
import app.ui.adapters.manufacturer.ManufacturerListAdapter;
import app.sensorsettings.dig.listeners.GenericModbusRegistrar;
import app.sensorsettings.dig.listeners.ManufacturerSelectedObserver;
import app.sensorsettings.dig.listeners.ManufacturersLoadListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as its own adapter listener: the adapter built in onCreateView is given this fragment, and
 * the load and advanced-settings observers are also constructed with it, so each of them holds a
 * reference to this fragment and its public fields.
 */
public class DigManufacturersListFragment extends BaseFragment implements ManufacturerListAdapter.ManufacturerSelectionListener {

    public final static int DEFAULT_POSITION = 0;

    // Fragment binding
    public RecyclerBinding binding;

    // Activity references
    public FragmentActivity hostActivity;
    /**
     * Comes from the injector's context provider rather than the activity; onCreateView uses it
     * for the list's LinearLayoutManager.
     */
    public Context appContext;
    /**
     * Used in onAttach to build the ViewModelProvider, so a SensorSettingsViewModel not yet in the
     * activity's store is created by this factory.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Built in onAttach from the host activity each time the fragment attaches, so a re-attach
     * replaces it.
     */
    public AppNavigator appNavigator;

    // View model references
    public SensorSettingsViewModel viewModel;

    // Sorted manufacturer names shown in the list and their sensor groups, keyed by lower-case name
    public List<String> manufacturerNames;
    /**
     * Keys are the lower-cased display names, so two names differing only in case share one slot
     * and the later put replaces the earlier group; the unaltered name is what is passed to
     * SensorGroup.
     */
    public HashMap<String, SensorGroup> manufacturerGroups;

    /**
     * Created in onCreateView with the sorted names as its data and this fragment as its selection
     * listener.
     */
    public ManufacturerListAdapter manufacturerAdapter;

    /**
     * Set in onCreateView from GenericModbusCfgsManager.getInstance(); addModbusManufacturers
     * fetches the instance again itself rather than reading this field.
     */
    public GenericModbusCfgsManager modbusCfgsManager;
    public DigSensorConfig2 sensorConfig;


    /**
     * Runs before onCreateView, so viewModel, hostActivity and appContext are set by the time the
     * view is built. Because the provider uses hostActivity as its store owner, every fragment in
     * the same activity that asks for SensorSettingsViewModel this way gets the same instance.
     */
    @Override
    public void onAttach(Context context) {
        // Android requires the super call in onAttach; leaving it out makes the framework throw.
        super.onAttach(context);
        // Get hold of host activity for context references
        hostActivity = g();
        // Get the app component
        AppComponent injector = (AppComponent) ((App) hostActivity.getApplication()).appComponent;
        // Provide view model factory
        viewModelFactory = injector.viewModelFactory();
        // Provide app context
        appContext = injector.contextProvider.get();
        appNavigator = new AppNavigator(hostActivity, hostActivity.q());
        //Retrieve the activity's view model: reuse the stored one or create it through the factory
        viewModel = new ViewModelProvider(hostActivity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    /**
     * Builds the whole manufacturer map on every call, so recreating the view rebuilds the groups
     * and fresh config objects rather than reusing old ones. Several groups share types: DGSI,
     * Soil Instruments and ROCTEST all use DigGeoflexSensorConfig with DGSI_GEOFLEX and
     * DigGeoflexConfigurationFragment. GeoSense and RST both use DigRstGeosenseConfig2 with
     * GEOSENSE_RST_ASCII, but each opens a different fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view returned by the superclass is ignored; this method inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);

        // Get the view and binding
        View view = inflater.inflate(R.layout.fragment_dig_manufacturers_list, container, false);
        // The layout must contain a RecyclerView with this id; it becomes binding.resources, which
        // receives the adapter below.
        RecyclerView recyclerView = view.findViewById(R.id.rvNodeManufacturers);
        if (recyclerView == null) {
            // Fails at once with the id's resource name when the list view is absent, instead of a
            // later null dereference in setAdapter.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.rvNodeManufacturers)));
        }
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        binding = new RecyclerBinding((LinearLayout) view, recyclerView);

        // Get the modbus definitions manager
        modbusCfgsManager = GenericModbusCfgsManager.getInstance();

        // Observe any event that may happen when reading the configuration from the node
        viewModel.configLiveData.observe(A(), new ManufacturersLoadListener(this));

        // Populate the possible manufacturers.
        manufacturerGroups = new HashMap<>();

        // 1. GeoSense
        manufacturerGroups.put(
                App.resources.getString(R.string.manufacturer_geosense).toLowerCase(),
                new SensorGroup(
                        App.resources.getString(R.string.manufacturer_geosense),
                        new ArrayList<>(Arrays.asList(
                                new SensorEntry(
                                        App.resources.getString(R.string.undefined),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigRstGeosenseConfig2(),
                                        DigGeosenseConfigurationFragment::new,
                                        DigNode.TypeOfSensor.GEOSENSE_RST_ASCII
                                ))),
                        App.resources.getString(R.string.undefined)
                )
        );
        // 2. MDT SmartLink
        manufacturerGroups.put(
                App.resources.getString(R.string.manufacturer_mdt).toLowerCase(),
                new SensorGroup(
                        App.resources.getString(R.string.manufacturer_mdt),
                        new ArrayList<>(Arrays.asList(
                                new SensorEntry(
                                        App.resources.getString(R.string.model_mdt_smartlink),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigMdtConfig2(),
                                        DigMdtConfigurationFragment::new,
                                        DigNode.TypeOfSensor.MDT
                                ))),
                        App.resources.getString(R.string.model)
                )
        );
        // 3. Sisgeo
        manufacturerGroups.put(
                App.resources.getString(R.string.manufacturer_sisgeo).toLowerCase(),
                new SensorGroup(
                        App.resources.getString(R.string.manufacturer_sisgeo),
                        new ArrayList<>(Arrays.asList(
                                new SensorEntry(
                                        App.resources.getString(R.string.protocol_sisgeo_v3),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigSisgeoV3Config(),
                                        DigSisgeoV3ConfigurationFragment::new,
                                        DigNode.TypeOfSensor.SISGEO_V3
                                ),
                                new SensorEntry(
                                        App.resources.getString(R.string.protocol_sisgeo_Legacy),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigSisgeoLegacyConfig(),
                                        DigSisgeoLegacyConfigurationFragment::new,
                                        DigNode.TypeOfSensor.SISGEO_LEGACY
                                ))),
                        App.resources.getString(R.string.protocol)
                )
        );
        // 4. DGSI
        manufacturerGroups.put(
                App.resources.getString(R.string.manufacturer_dgsi).toLowerCase(),
                new SensorGroup(
                        App.resources.getString(R.string.manufacturer_dgsi),
                        new ArrayList<>(Arrays.asList(
                                new SensorEntry(
                                        App.resources.getString(R.string.undefined),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigGeoflexSensorConfig(),
                                        DigGeoflexConfigurationFragment::new,
                                        DigNode.TypeOfSensor.DGSI_GEOFLEX
                                ))),
                        App.resources.getString(R.string.undefined)
                )
        );
        // 5. Soil Instruments
        manufacturerGroups.put(
                App.resources.getString(R.string.manufacturer_soil_instruments).toLowerCase(),
                new SensorGroup(
                        App.resources.getString(R.string.manufacturer_soil_instruments),
                        new ArrayList<>(Arrays.asList(
                                new SensorEntry(
                                        App.resources.getString(R.string.geoflex_geosmart),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigGeoflexSensorConfig(),
                                        DigGeoflexConfigurationFragment::new,
                                        DigNode.TypeOfSensor.DGSI_GEOFLEX
                                ),
                                new SensorEntry(
                                        App.resources.getString(R.string.geoflex_smart_ipi),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigGeoflexSensorConfig(),
                                        DigGeoflexConfigurationFragment::new,
                                        DigNode.TypeOfSensor.DGSI_GEOFLEX
                                ))),
                        App.resources.getString(R.string.model)
                )
        );
        // 6. ROCTEST
        manufacturerGroups.put(
                App.resources.getString(R.string.manufacturer_roctest).toLowerCase(),
                new SensorGroup(
                        App.resources.getString(R.string.manufacturer_roctest),
                        new ArrayList<>(Arrays.asList(
                                new SensorEntry(
                                        App.resources.getString(R.string.undefined),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigGeoflexSensorConfig(),
                                        DigGeoflexConfigurationFragment::new,
                                        DigNode.TypeOfSensor.DGSI_GEOFLEX
                                ))),
                        App.resources.getString(R.string.undefined)
                )
        );
        // 7. Measurand
        manufacturerGroups.put(
                App.resources.getString(R.string.manufacturer_measurand).toLowerCase(),
                new SensorGroup(
                        App.resources.getString(R.string.manufacturer_measurand),
                        new ArrayList<>(Arrays.asList(
                                new SensorEntry(
                                        App.resources.getString(R.string.undefined),
                                        App.resources.getString(R.string.measurand_update_protocol_explanation),
                                        new DigMeasurandSensorConfig(),
                                        DigMeasurandConfigurationFragment::new,
                                        DigNode.TypeOfSensor.MEASURAND_SAAV
                                ))),
                        App.resources.getString(R.string.undefined)
                )
        );
        // 8. RST
        manufacturerGroups.put(
                App.resources.getString(R.string.manufacturer_rst).toLowerCase(),
                new SensorGroup(
                        App.resources.getString(R.string.manufacturer_rst),
                        new ArrayList<>(Arrays.asList(
                                new SensorEntry(
                                        App.resources.getString(R.string.rst_protocol),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigRstGeosenseConfig2(),
                                        DigRstConfigurationFragment::new,
                                        DigNode.TypeOfSensor.GEOSENSE_RST_ASCII
                                ))),
                        App.resources.getString(R.string.protocol)
                )
        );
        // 9. Yieldpoint
        manufacturerGroups.put(
                App.resources.getString(R.string.manufacturer_yieldpoint).toLowerCase(),
                new SensorGroup(
                        App.resources.getString(R.string.manufacturer_yieldpoint),
                        new ArrayList<>(Arrays.asList(
                                new SensorEntry(
                                        App.resources.getString(R.string.protocol_yieldpoint_ascii),
                                        App.resources.getString(R.string.generic_sensor_settings_explanation),
                                        new DigGenericConfig(),
                                        DigYieldpointConfigurationFragment::new,
                                        DigNode.TypeOfSensor.YIELDPOINT
                                ))),
                        App.resources.getString(R.string.protocol)
                )
        );

        // 10. Generic Modbus
        addModbusManufacturers();

        // Populate the adapter
        List<String> sortedNamesList = new ArrayList<>();
        // HashMap iteration order is unspecified, so names are collected from each group's name
        // field, not from the lower-cased keys, and then sorted.
        for (SensorGroup group : manufacturerGroups.values()) {
            sortedNamesList.add(group.name);
        }
        // Natural String order is case-sensitive by UTF-16 code: for example "Zeta" sorts before
        // "alpha" because 'Z' is 90 and 'a' is 97, so a name's case changes its row.
        Collections.sort(sortedNamesList);
        // The field and the adapter constructor receive the same list reference; a name from it,
        // lower-cased, is the key into manufacturerGroups.
        this.manufacturerNames = sortedNamesList;
        // Set the adapter to the recycler view
        manufacturerAdapter =
                new ManufacturerListAdapter(
                        hostActivity,
                        sortedNamesList,
                        R.layout.item_choose_node_manufacturer,
                        this
                );

        // binding.resources is the RecyclerView found above; the layout manager uses the
        // application context and LinearLayoutManager's default vertical orientation.
        binding.resources.setAdapter(manufacturerAdapter);
        binding.resources.setLayoutManager(new LinearLayoutManager(appContext));

        // Register enable advanced settings observer
        viewModel.showAdvancedLiveData.observe(A(), new ManufacturerSelectedObserver(this));

        // Return the inflated view
        return binding.rootView;
    }

    /**
     * Streams the keys of the Modbus base config map in sorted natural order and passes each one,
     * in that order, to a GenericModbusRegistrar holding this fragment and the manager;
     * forEachOrdered keeps the sorted order. It is called from onCreateView after the nine
     * built-in groups are already in manufacturerGroups.
     */
    public final void addModbusManufacturers() {
        // Get the modbus definitions manager
        GenericModbusCfgsManager modbusCfgsManager = GenericModbusCfgsManager.getInstance();
        // Modbus sensor entries keyed by manufacturer
        HashMap<String, List<SensorEntry>> modbusSectorList = new HashMap<>();
        // Get the definitions and distribute them per manufacturer
        modbusCfgsManager.getBaseMapConfig()
                .keySet()
                .stream()
                .sorted()
                .forEachOrdered(new GenericModbusRegistrar(this, modbusCfgsManager));
        // Add the generic modbusCfgsManager ones
        for (Map.Entry<String, List<SensorEntry>> modbusCfgMapEntry : modbusSectorList.entrySet()) {
            // Builds one SensorGroup per entry, keyed by the lower-cased key with the original key
            // as its name; a key that lower-cases to an existing one, such as a built-in
            // manufacturer, replaces that group.
            manufacturerGroups.put(
                    modbusCfgMapEntry.getKey().toLowerCase(),
                    new SensorGroup(
                            modbusCfgMapEntry.getKey(),
                            modbusCfgMapEntry.getValue(),
                            App.resources.getString(R.string.model)
                    )
            );
        }
    }
}
