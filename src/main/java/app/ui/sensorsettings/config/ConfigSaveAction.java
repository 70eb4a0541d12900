/*
 * Completion action that makes one SensorConfig current everywhere it is used. It stores the
 * config in the converter and the CurrentConfig singleton, and writes it to preferences as JSON
 * together with the node type's first model code. It then picks the next screen state from three
 * view-model flags.
 */
package app.ui.sensorsettings.config;

import app.ui.adapter.JsonInterfaceAdapter;
import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.config.CurrentConfig;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.SensorConfigBase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;

public final class ConfigSaveAction implements Action {
    public final SensorSettingsViewModel viewModel;
    public final SensorConfig sensorConfig;

    public ConfigSaveAction(SensorSettingsViewModel sensorSettingsViewModel, SensorConfig sensorConfig) {
        this.viewModel = sensorSettingsViewModel;
        this.sensorConfig = sensorConfig;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        SensorSettingsViewModel sensorSettingsViewModel = this.viewModel;
        SensorConfig sensorConfig = this.sensorConfig;
        sensorSettingsViewModel.converter.altConfig = sensorConfig;
        CurrentConfig.getInstance().setConfig((SensorConfigBase) sensorConfig);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The value is serialized against the declared type SensorConfig.class, so Gson uses this
        // registered adapter for it.
        gsonBuilder.registerTypeAdapter(SensorConfig.class, new JsonInterfaceAdapter<>());
        Gson gson = gsonBuilder.create();
        // Each preference is written through its own edit() and apply(), and both writes are
        // committed asynchronously.
        sensorSettingsViewModel.preferences.edit().putString("PREF_SENSOR_CONFIG", gson.toJson(sensorConfig, SensorConfig.class)).apply();
        // get(0) throws IndexOutOfBoundsException if getModelCodes returns an empty list, and the
        // cast requires that the list be an ArrayList.
        sensorSettingsViewModel.preferences.edit().putString("PREF_NODE_TYPE_PR_CODE", String.valueOf(((ArrayList) App.nodeType.getModelCodes()).get(0))).apply();
        // Priority order: applyingSettings together with takingSample gives TAKING_A_SAMPLE, and
        // applyingSettings alone gives FINISH. Otherwise advancedConfigSaved gives
        // DIG_CUSTOM_COMMAND, and anything else gives CANCEL. takingSample has no effect unless
        // applyingSettings is true.
        if (sensorSettingsViewModel.applyingSettings && sensorSettingsViewModel.takingSample) {
            sensorSettingsViewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.TAKING_A_SAMPLE);
        } else if (sensorSettingsViewModel.applyingSettings) {
            sensorSettingsViewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.FINISH);
        } else if (sensorSettingsViewModel.advancedConfigSaved) {
            sensorSettingsViewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.DIG_CUSTOM_COMMAND);
        } else {
            sensorSettingsViewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.CANCEL);
        }
    }
}
