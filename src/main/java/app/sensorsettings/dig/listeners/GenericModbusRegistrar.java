/*
 * Registers one generic Modbus base configuration as a selectable sensor in the manufacturer
 * list's groups; the Integer passed to accept picks the base configuration. The group key is that
 * configuration's manufacturer name in lower case, so names that differ only in case share one
 * group. The group's display name keeps the case of whichever configuration created the group.
 * Each registration adds a model entry of type GMM with a fresh DigGmmConfig and a provider that
 * builds a DigGenericModBusConfigurationFragment.
 */
package app.sensorsettings.dig.listeners;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGenericModBusConfigurationFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigManufacturersListFragment;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.config.dig.DigGmmConfig;
import app.config.dig.FragmentProvider;
import app.config.dig.SensorEntry;
import app.config.dig.SensorGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

public final class GenericModbusRegistrar implements Consumer {
    /**
     * Holds manufacturerGroups, which accept reads and changes in place.
     */
    public final DigManufacturersListFragment fragment;
    public final GenericModbusCfgsManager modbusCfgsManager;

    public GenericModbusRegistrar(DigManufacturersListFragment digManufacturersListFragment, GenericModbusCfgsManager genericModbusCfgsManager) {
        this.fragment = digManufacturersListFragment;
        this.modbusCfgsManager = genericModbusCfgsManager;
    }

    @Override
    public final void accept(Object obj) {
        DigManufacturersListFragment digManufacturersListFragment = this.fragment;
        GenericModbusCfgsManager genericModbusCfgsManager = this.modbusCfgsManager;
        Integer num = (Integer) obj;
        // Every entry registered here shares this provider, which constructs a
        // DigGenericModBusConfigurationFragment.
        FragmentProvider fragmentProvider = DigGenericModBusConfigurationFragment::new;
        // Existing group: the model is appended, so base configs for "Xyz" and then "XYZ" both
        // land under the key "xyz".
        if (digManufacturersListFragment.manufacturerGroups.containsKey(genericModbusCfgsManager.getBaseConfig(num).getSensorManufacturer().toLowerCase())) {
            digManufacturersListFragment.manufacturerGroups.get(genericModbusCfgsManager.getBaseConfig(num).getSensorManufacturer().toLowerCase()).sensors.add(new SensorEntry(genericModbusCfgsManager.getBaseConfig(num.intValue()).getSensorModel(), App.resources.getString(R.string.generic_sensor_settings_explanation), new DigGmmConfig(), fragmentProvider, DigNode.TypeOfSensor.GMM));
        } else {
            // New group: the entry list is wrapped in an ArrayList because Arrays.asList alone is
            // fixed-size, and later registrations call add on it.
            digManufacturersListFragment.manufacturerGroups.put(genericModbusCfgsManager.getBaseConfig(num).getSensorManufacturer().toLowerCase(), new SensorGroup(genericModbusCfgsManager.getBaseConfig(num).getSensorManufacturer(), new ArrayList(Arrays.asList(new SensorEntry(genericModbusCfgsManager.getBaseConfig(num.intValue()).getSensorModel(), App.resources.getString(R.string.generic_sensor_settings_explanation), new DigGmmConfig(), fragmentProvider, DigNode.TypeOfSensor.GMM))), App.resources.getString(R.string.model)));
        }
    }
}
