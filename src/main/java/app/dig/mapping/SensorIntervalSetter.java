/*
 * Writes an Integer into the power supply threshold of the held sensor config's Sisgeo sub-config.
 * It changes the config in place and returns the same object for the next stream step.
 */
package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import io.reactivex.rxjava3.functions.Function;

public final class SensorIntervalSetter implements Function {
    public final DigSensorConfig sensorConfig;

    public SensorIntervalSetter(final DigSensorConfig sensorConfig) {
        this.sensorConfig = sensorConfig;
    }

    @Override
    public Object apply(final Object sampleIntervalSeconds) {
        Integer value = (Integer) sampleIntervalSeconds;
        sensorConfig.getSisgeoConfig().setPowerSupplyThreshold(value);
        return sensorConfig;
    }
}
