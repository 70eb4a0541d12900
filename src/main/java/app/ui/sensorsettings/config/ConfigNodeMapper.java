/*
 * Rx function that applies the SensorConfig captured at construction to each incoming NodeGenerics
 * node and returns whatever applySensorConfig yields.
 */
package app.ui.sensorsettings.config;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class ConfigNodeMapper implements Function {
    public final SensorConfig sensorConfig;

    public ConfigNodeMapper(SensorConfig sensorConfig) {
        this.sensorConfig = sensorConfig;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        SensorConfig sensorConfig = this.sensorConfig;
        // An input that is not a NodeGenerics throws ClassCastException, which ends the stream
        // with an error.
        return ((NodeGenerics) obj).applySensorConfig(sensorConfig);
    }
}
