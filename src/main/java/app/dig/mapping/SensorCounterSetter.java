/*
 * Stores an Integer from upstream as the sensor config's generic Modbus config id. It then emits
 * that same config object, now changed.
 */
package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import io.reactivex.rxjava3.functions.Function;

public final class SensorCounterSetter implements Function {
    public final DigSensorConfig sensorConfig;

    public SensorCounterSetter(final DigSensorConfig sensorConfig) {
        this.sensorConfig = sensorConfig;
    }

    @Override
    public Object apply(final Object counters) {
        Integer value = (Integer) counters;

        // Store the value on the SensorConfig
        sensorConfig.setGenericModbusConfigId(value);

        // Returning the shared config lets the next stream step read the id just stored.
        return sensorConfig;
    }
}
