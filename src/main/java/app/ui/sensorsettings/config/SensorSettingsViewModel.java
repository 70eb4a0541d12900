/*
 * Holds the state shared by the sensor settings screens: the configuration bundle being edited,
 * the selected sensor and advanced value, and the screenState LiveData the activity reacts to. It
 * also exposes LiveData outputs for loading, errors and DIG replies. The constructor picks the
 * starting state and a config handler from the current node type. The apply methods validate the
 * selection through that handler, merge it into the bundle and advance screenState. saveConfig and
 * writeConfig run Rx write chains whose subscriptions share one CompositeDisposable, which is
 * cleared in a().
 */
package app.ui.sensorsettings.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.config.misc.FloatPair;
import app.dig.message.DigSensorStatusMessage;
import app.model.sensor.ConfigBundle;
import app.model.sensor.ReadingBatch;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ValueSensorConfig;
import app.nodes.NodeTypeConfig;
import app.radio.message.SensorModeMessage.SensorSubCommand;
import app.sensor.config.mapping.SensorConfigHandler;
import app.ui.filters.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import f.q.t;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * ViewModel for sensors settings screens.
 */
public class SensorSettingsViewModel extends t {
    public final MutableLiveData<ConfigBundle<SensorConfig2, ValueSensorConfig<?>>> configLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showSensorSettingsLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showAdvancedLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showResetLiveData = new MutableLiveData<>();

    public final MutableLiveData<ConfigError> errorLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> applyingLiveData = new MutableLiveData<>(false);

    /**
     * Not final: it is assigned only when App.nodeType was non-null at construction and otherwise
     * stays null.
     */
    public MutableLiveData<ScreenState> screenState;

    public final MutableLiveData<Boolean> customCommandLiveData = new MutableLiveData<>(false);

    public final MutableLiveData<SingleEvent<ReadingBatch>> digConverterLiveData = new MutableLiveData<>();

    public final MutableLiveData<SingleEvent<FloatPair>> digCommandLiveData = new MutableLiveData<>();

    public final MutableLiveData<DigSensorStatusMessage> digLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<Integer>> modbusConfigsLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> sampleCountLiveData = new MutableLiveData<>();

    public final MutableLiveData<DigNode.TypeOfSensor> sensorTypeLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> manufacturerLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> nameLiveData = new MutableLiveData<>();

    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Captured once from App.nodeType, so later changes to App.nodeType do not affect this
     * instance.
     */
    public final NodeType nodeType;

    /**
     * Taken from the node type's presenter factory and null when there is none; saveConfig,
     * writeConfig and sendCustomCommand then only log.
     */
    public SensorConfigHandler converter;
    public boolean advancedConfigSaved;
    /**
     * The state observer sets takingSample and applyingSettings before each save, marking whether
     * the apply happens while sampling.
     */
    public boolean takingSample;
    public boolean applyingSettings;
    /**
     * The sensor being edited; applyConfig and saveAdvancedConfig write it back into
     * config.configs under its key.
     */
    public SensorConfig2 selectedSensor;
    /**
     * Advanced value chosen for the bundle; null means none, which hasValidAdvancedConfig rejects.
     */
    public ValueSensorConfig<?> selectedConverter;
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public SharedPreferences preferences;
    public g.f.b.k.d gson;
    /**
     * The bundle being edited; hasConfigChanged(false) treats a null bundle as unchanged.
     */
    public ConfigBundle<SensorConfig2, ValueSensorConfig<?>> config;

    public SensorSettingsViewModel() {
        nodeType = App.nodeType;

        if (nodeType != null) {
            // LS_G6_DIG nodes start on the DIG manufacturer list; every other node type starts on
            // the general settings screen.
            if (nodeType == NodeType.LS_G6_DIG) {
                screenState = new MutableLiveData<>(ScreenState.DIG_SENSOR_SETTINGS);
            } else {
                screenState = new MutableLiveData<>(ScreenState.SENSOR_SETTINGS);
            }
            NodeTypeConfig nodeTypeConfig = NodeTypeConfig.getForType(nodeType);
            if (nodeTypeConfig != null && nodeTypeConfig.presenterFactory != null) {
                converter = nodeTypeConfig.presenterFactory.getConverter();
            } else {
                timber.log.Timber.d("Node " + nodeType.toString() + " does not have a converter", new Object[]{});
            }
        }
    }

    /**
     * Appends content to the sensor config file in a folder named after the app under the public
     * Downloads directory. The writer opens in append mode, so repeated calls add text to the same
     * file.
     */
    public static void saveConfigToFile(SensorSettingsViewModel appViewModel, String content) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/" + appViewModel.context.getString(R.string.app_name));
        // mkdir creates only the final folder, not missing parents; if it fails an IOException is
        // thrown and nothing is written.
        if (!file.isDirectory()) {
            if (!file.mkdir()) {
                throw new IOException("Could not create folder!");
            }
        }
        String fileName = appViewModel.context.getString(com.brivano.loadsensing.app.gteclink.R.string.file_name_sensor_config);

        BufferedWriter writer = new BufferedWriter(new FileWriter(file.getAbsolutePath() + "/" + fileName, true));
        writer.append(content);
        writer.close();
    }

    @Override
    public void a() {
        disposables.clear();
    }

    /**
     * Converts the edited bundle through the handler and passes it to writeConfig, with
     * UNABLE_TO_SAVE_SETTINGS as the error for a failed write.
     */
    public void saveConfig() {
        if (converter != null) {
            writeConfig(converter.toConfig(config), ConfigError.UNABLE_TO_SAVE_SETTINGS);
        } else {
            timber.log.Timber.e("Node " + nodeType.toString() + " does not have a converter", new Object[]{});
        }
    }

    /**
     * Gets the node source, turns it into a completable with ConfigNodeMapper and subscribes on
     * the io scheduler. doOnComplete sits before observeOn, so StoragePermissionAction runs on the
     * io thread while ConfigSaveAction runs on the main thread. On failure the error chosen by the
     * caller is posted to errorLiveData; for example, RESET_SETTINGS passes
     * UNABLE_TO_RESET_SETTINGS.
     */
    public final void writeConfig(SensorConfig config, final ConfigError error) {
        if (converter != null) {
            disposables.add(App.createNodeGenerics()
                    .flatMapCompletable(new ConfigNodeMapper(config))
                    .doOnComplete(new StoragePermissionAction(this, config))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            new ConfigSaveAction(this, config),
                            throwable -> errorLiveData.setValue(error)
                    ));
        } else {
            timber.log.Timber.e("Node " + nodeType.toString() + " does not have a converter", new Object[]{});
        }
    }

    public boolean hasValidConfig() {
        // Delegates to the handler's channel check, so converter must be non-null when this is
        // called.
        return converter.isChannelValid(selectedSensor);
    }

    public boolean hasValidAdvancedConfig() {
        // A null selection fails before the handler is consulted; otherwise the handler judges the
        // selected value.
        return selectedConverter != null && converter.acceptsValue(selectedConverter.value);
    }

    public void showLoading() {
        applyingLiveData.setValue(true);
    }

    /**
     * Casts the node source with DigNodeCaster and requests a reading for the given sensor type
     * and sub-command. The reply is posted to digLiveData on the main thread, and any failure
     * becomes UNABLE_TO_GET_CUSTOM_COMMAND.
     */
    public void sendCustomCommand(DigNode.TypeOfSensor sensorType, SensorSubCommand subCommand) {
        if (converter != null) {
            disposables.add(App.createNodeGenerics()
                    .map(DigNodeCaster.INSTANCE)
                    .flatMap(new SensorReadRequestMapper(sensorType, subCommand))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(reply -> digLiveData.setValue((DigSensorStatusMessage) reply), digThrowable -> errorLiveData.setValue(ConfigError.UNABLE_TO_GET_CUSTOM_COMMAND)));
        } else {
            timber.log.Timber.e("Error while getting custom command", new Object[]{});

        }
    }

    /**
     * Applies the selected advanced configuration and moves to the sampling or sensor settings screen.
     */
    public void applyAdvancedConfig(boolean forSample) {
        // config must be non-null here. With forSample, a changed bundle routes to
        // TAKING_A_SAMPLE_APPLYING_SETTINGS, whose observer branch saves first; an unchanged one
        // goes straight to TAKING_A_SAMPLE.
        if (hasValidAdvancedConfig()) {
            config.advanced = selectedConverter;
            if (forSample) {
                screenState.setValue(hasConfigChanged(false) ?
                        ScreenState.TAKING_A_SAMPLE_APPLYING_SETTINGS
                        : ScreenState.TAKING_A_SAMPLE);
            } else {
                screenState.setValue(ScreenState.SENSOR_SETTINGS);
            }
        } else {
            // If forSample is true the error is INVALID_ADVANCED_CONFIG_NOT_APPLIED; if it is
            // false the error is INVALID_ADVANCED_CONFIG_RESET.
            errorLiveData.setValue(forSample ? ConfigError.INVALID_ADVANCED_CONFIG_NOT_APPLIED : ConfigError.INVALID_ADVANCED_CONFIG_RESET);
        }
    }

    public void applyConfig(boolean forSample) {
        // Both a valid selected channel and a loaded configs collection are required before the
        // selection is merged.
        if (hasValidConfig()
                && config.configs != null) {
            config.configs.replace(selectedSensor.getKey(), selectedSensor);
            // Publishing the same bundle instance still notifies observers, because LiveData does
            // not compare values on setValue.
            configLiveData.setValue(config);
            if (forSample) {
                screenState.setValue(hasConfigChanged(false) ?
                        ScreenState.TAKING_A_SAMPLE_APPLYING_SETTINGS
                        : ScreenState.TAKING_A_SAMPLE);
            } else {
                // The DIG checks come first. From DIG_SENSOR_CONFIGURATION, or on an LS_G6_DIG
                // node in any state, the screen returns to the DIG list. Only for other nodes does
                // selectedSensor fill the bundle before the screen returns to SENSOR_SETTINGS.
                if (screenState.getValue() == ScreenState.DIG_SENSOR_CONFIGURATION) {
                    screenState.setValue(ScreenState.DIG_SENSOR_SETTINGS);
                } else if (nodeType == NodeType.LS_G6_DIG) {
                    screenState.setValue(ScreenState.DIG_SENSOR_SETTINGS);
                } else {
                    selectedSensor.fillConfig(config);
                    screenState.setValue(ScreenState.SENSOR_SETTINGS);
                }
            }
        } else {
            errorLiveData.setValue(forSample ? ConfigError.INVALID_CONFIG_NOT_APPLIED : ConfigError.INVALID_CONFIG_RESET);
        }
    }

    /**
     * Uses the same merge as applyConfig but saves immediately. advancedConfigSaved records
     * whether validation passed.
     */
    public void saveAdvancedConfig() {
        if (hasValidConfig() && config.configs != null) {
            config.configs.replace(selectedSensor.getKey(), selectedSensor);
            configLiveData.setValue(config);
            hasConfigChanged(false);
            advancedConfigSaved = true;
            saveConfig();
        } else {
            advancedConfigSaved = false;
            errorLiveData.setValue(ConfigError.UNABLE_TO_GET_CONFIG);
        }
    }

    public void setLoading(boolean loading) {
        loadingLiveData.setValue(loading);
    }

    public void setKeepScreenOn(boolean show) {
        // Despite the method's name, this only posts the flag to showResetLiveData.
        showResetLiveData.setValue(show);
    }

    /**
     * With reset true, the handler's base config and alternate config are compared as channel
     * maps. With reset false, the edited bundle is compared with the alternate config's channel
     * map. A null base config or a null bundle counts as unchanged.
     */
    public boolean hasConfigChanged(boolean reset) {
        if (reset) {
            return converter.baseConfig != null
                    && !converter.toChannelMap(converter.baseConfig).equals(converter.toChannelMap(converter.altConfig));
        }
        return config != null
                && !config.equals(converter.toChannelMap(converter.altConfig));
    }

    /**
     * Error codes posted to errorLiveData; each caller picks the code that names the action that
     * failed.
     */
    public enum ConfigError {
        UNABLE_TO_GET_CONFIG, INVALID_CONFIG_RESET, UNABLE_TO_SAVE_SETTINGS, UNABLE_TO_RESET_SETTINGS, INVALID_CONFIG_NOT_APPLIED, INVALID_ADVANCED_CONFIG_RESET, INVALID_ADVANCED_CONFIG_NOT_APPLIED, UNABLE_TO_SAVE_SETTINGS_TAKING_SAMPLE, UNABLE_TO_GET_MAGNITUDE_DATA, UNABLE_TO_GET_CUSTOM_COMMAND,
    }

    /**
     * States consumed by SensorSettingsStateObserver2; DIG_CUSTOM_COMMAND has no branch there.
     */
    public enum ScreenState {
        FINISH, CANCEL, SENSOR_SETTINGS, TAKING_A_SAMPLE, ADVANCED_CONFIGURATION, SENSOR_CONFIGURATION, APPLY_SETTINGS, RESET_SETTINGS, TAKING_A_SAMPLE_APPLYING_SETTINGS, DIG_SENSOR_SETTINGS, DIG_SENSOR_CONFIGURATION,
        DIG_CUSTOM_COMMAND,
    }

    public interface ConverterProvider {

        SensorConfigHandler getConverter();
    }
}
