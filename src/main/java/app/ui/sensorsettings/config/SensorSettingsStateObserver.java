/*
 * LiveData observer that rebuilds the settings fragment's sensor list from each emitted
 * ConfigBundle. The list is replaced by the bundle's sorted channels, and the bundle's advanced
 * config is appended when it exists and is enabled. The adapter, if one is set, is then notified,
 * and showLoading is called on the view model.
 */
package app.ui.sensorsettings.config;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.sensor.config.mapping.SensorConfigHandler;
import app.model.sensor.ConfigBundle;
import app.model.sensor.ValueSensorConfig;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsFragment;

import java.util.List;

public final class SensorSettingsStateObserver implements Observer {
    public final SensorSettingsFragment fragment;

    public SensorSettingsStateObserver(SensorSettingsFragment sensorSettingsFragment) {
        this.fragment = sensorSettingsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SensorSettingsFragment sensorSettingsFragment = this.fragment;
        ConfigBundle configBundle = (ConfigBundle) obj;
        // The list is cleared first so that repeated emissions replace the entries instead of
        // adding to them.
        sensorSettingsFragment.sensors.clear();
        sensorSettingsFragment.sensors.addAll(SensorConfigHandler.sortChannels(configBundle));
        // The advanced entry always comes last, after the sorted channels, and is skipped when it
        // is null or disabled.
        if (configBundle.advanced != null && ((ValueSensorConfig) configBundle.advanced).enabled) {
            ((List) sensorSettingsFragment.sensors).add(configBundle.advanced);
        }
        RecyclerView.e_2 adapter = sensorSettingsFragment.adapter;
        // Before the adapter is created, the list is still updated but no notification is sent.
        if (adapter != null) {
            adapter.a_4.b();
        }
        sensorSettingsFragment.viewModel.showLoading();
    }
}
