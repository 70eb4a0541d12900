/*
 * Stores an Integer threshold in the GeoFlex sub-config of the held sensor config, changing it in
 * place. It then returns the same config so the stream emits it.
 */
package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import io.reactivex.rxjava3.functions.Function;

public final class SensorSubconfigSetter implements Function {
    public final DigSensorConfig sensorConfig;

    public SensorSubconfigSetter(final DigSensorConfig sensorConfig) {
        this.sensorConfig = sensorConfig;
    }

    @Override
    public Object apply(final Object threshold) {
        Integer value = (Integer) threshold;
        sensorConfig.getGeoFlexConfig().setPowerSupplyThreshold(value);
        return sensorConfig;
    }
}
