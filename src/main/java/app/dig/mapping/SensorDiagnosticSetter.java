/*
 * Writes an Integer threshold into the generic Modbus sub-config of the held sensor config and
 * returns that same config. SensorRefreshFunction uses it to map a threshold read onto the config.
 */
package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import io.reactivex.rxjava3.functions.Function;

public final class SensorDiagnosticSetter implements Function {
    public final DigSensorConfig sensorConfig;

    public SensorDiagnosticSetter(final DigSensorConfig sensorConfig) {
        this.sensorConfig = sensorConfig;
    }

    @Override
    public Object apply(final Object threshold) {
        Integer value = (Integer) threshold;
        // Store the threshold on the generic modbus config
        sensorConfig.getGenericModbusConfig().setPowerSupplyThreshold(value);
        return sensorConfig;
    }
}
