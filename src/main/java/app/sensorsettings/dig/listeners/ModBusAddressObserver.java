/*
 * Handles each Modbus configuration name that is posted. It looks up that name's config id in the
 * base map and resets the address list. It then writes the id into the sensor configuration and
 * the view model's sample count.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGenericModBusConfigurationFragment;
import app.config.dig.DigGmmConfig;
import app.ui.sensorsettings.config.SensorSettingsViewModel;

import java.util.ArrayList;

public final class ModBusAddressObserver implements Observer {
    public final DigGenericModBusConfigurationFragment fragment;

    public ModBusAddressObserver(DigGenericModBusConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onChanged(Object obj) {
        final DigGenericModBusConfigurationFragment thiz = fragment;
        String name = (String) obj;
        // This fresh empty list makes channels empty below, so addresses chosen earlier are
        // dropped whenever the name changes.
        thiz.addressList = new ArrayList();
        thiz.configId = DigGenericModBusConfigurationFragment.findConfigId(thiz.modbusCfgsManager.getBaseMapConfig(), name);
        DigGmmConfig cfg = thiz.sensorConfig;
        // Both segments and count take the config id.
        cfg.segments = thiz.configId;
        cfg.count = thiz.configId;
        cfg.channels = new ArrayList(thiz.addressList);
        SensorSettingsViewModel sensorSettingsViewModel = thiz.viewModel;
        // Publishing the id to sampleCountLiveData lets that data's observers refresh from the new
        // configuration.
        sensorSettingsViewModel.sampleCountLiveData.setValue(thiz.configId);
    }
}
