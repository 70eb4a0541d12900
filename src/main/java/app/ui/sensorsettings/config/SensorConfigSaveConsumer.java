/*
 * Consumer that installs a newly received SensorConfig as the working configuration. It sets the
 * config on the CurrentConfig singleton and as both the alternate and the base config of the view
 * model's converter. It then converts the config to a ConfigBundle and stores it on the view model
 * and in configLiveData.
 */
package app.ui.sensorsettings.config;

import app.model.sensor.ConfigBundle;
import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.config.CurrentConfig;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.SensorConfigBase;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class SensorConfigSaveConsumer implements Consumer {
    public final SensorSettingsViewModel viewModel;

    public SensorConfigSaveConsumer(SensorSettingsViewModel sensorSettingsViewModel) {
        this.viewModel = sensorSettingsViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        SensorSettingsViewModel sensorSettingsViewModel = this.viewModel;
        SensorConfig sensorConfig = (SensorConfig) obj;
        Objects.requireNonNull(sensorSettingsViewModel);
        CurrentConfig.getInstance().setConfig((SensorConfigBase) sensorConfig);
        // Both fields point to the same object, so a later change to one of them is visible
        // through the other.
        sensorSettingsViewModel.converter.altConfig = sensorConfig;
        sensorSettingsViewModel.converter.baseConfig = sensorConfig;
        // The chained assignment keeps the view model's config field and the published LiveData
        // value identical.
        ConfigBundle channelMap = sensorSettingsViewModel.config = sensorSettingsViewModel.converter.toChannelMap(sensorConfig);
        sensorSettingsViewModel.configLiveData.setValue(channelMap);
        // The config's JSON for the current device id is built on each emission.
        sensorSettingsViewModel.gson.b("nodeConfig", sensorConfig.toJson(App.deviceId));
    }
}
