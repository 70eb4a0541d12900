/*
 * A shared stateless Consumer that stores each received SensorConfig as the current configuration
 * through CurrentConfig's singleton. An object that is not a SensorConfig fails the cast with
 * ClassCastException.
 */
package app.ralbevan;

import com.brivano.ls.lib.config.CurrentConfig;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.SensorConfigBase;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public final class SensorConfigSaver implements Consumer {
    public static final SensorConfigSaver INSTANCE = new SensorConfigSaver();

    @Override
    public final void accept(Object o) {
        SensorConfig config = (SensorConfig) o;
        Map map = RalbeVanViewModel.errorCodes;
        CurrentConfig.getInstance().setConfig((SensorConfigBase) config);
    }
}
