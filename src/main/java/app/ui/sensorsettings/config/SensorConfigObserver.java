/*
 * Routes a changed sensor option by category. An advanced config is copied into
 * viewModel.selectedConverter and opens the advanced configuration screen. Any other config is
 * copied into selectedSensor and opens the sensor configuration screen.
 */
package app.ui.sensorsettings.config;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsFragment;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ValueSensorConfig;
import app.ui.adapter.SensorOptionAdapter;

public final class SensorConfigObserver implements SensorOptionAdapter.SensorListener {
    public final SensorSettingsFragment fragment;
    public SensorConfigObserver(SensorSettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onConfigChanged(NamedSensorConfig config) {
        if (config.category == SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_ADVANCED) {
            // The cast requires an advanced config to be a ValueSensorConfig; any other type
            // throws ClassCastException.
            fragment.viewModel.selectedConverter = new ValueSensorConfig<>((ValueSensorConfig) config);
            fragment.viewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.ADVANCED_CONFIGURATION);
        } else {
            fragment.viewModel.selectedSensor = config.copy();
            fragment.viewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.SENSOR_CONFIGURATION);
        }
    }
}
