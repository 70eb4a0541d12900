package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import app.dig.message.SensorDataMessage;

import app.radio.message.ConfigMessage;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class SensorTypeRouter implements Function {
    public final DigNode digNode;

    public SensorTypeRouter(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(final Object sensorConfig) {
        final Single result;

        // Every branch writes into the passed config instance. Sensor types not listed here cause
        // no request at all.
        if (((DigSensorConfig) sensorConfig).getTypeOfSensor().equals(DigNode.TypeOfSensor.GMM)) {
            // If the sensor is a generic modbus meter
            result = digNode.requestReply(SensorDataMessage.class,
                    ConfigMessage.ConfigType.DIG_GENERIC_MODBUS_INSTRUCTIONS)
                    .map(ResultValueExtractor.INSTANCE)
                    // Store the value on the sensor config
                    .map(new SensorCounterSetter((DigSensorConfig) sensorConfig))
                    // Then read the power supply threshold
                    .flatMap(new SensorRefreshFunction(digNode))
            ;

        } else if (((DigSensorConfig) sensorConfig).getTypeOfSensor().equals(DigNode.TypeOfSensor.SISGEO_V3) ||
                ((DigSensorConfig) sensorConfig).getTypeOfSensor().equals(DigNode.TypeOfSensor.SISGEO_LEGACY)) {
            // If the sensor is sisgeo store the power supply threshold
            result = digNode.getPowerSupplyThreshold().map(new SensorIntervalSetter((DigSensorConfig) sensorConfig));
        } else if (((DigSensorConfig) sensorConfig).getTypeOfSensor().equals(DigNode.TypeOfSensor.DGSI_GEOFLEX)) {
            // If the sensor is geoflex store the power supply threshold
            result = digNode.getPowerSupplyThreshold().map(new SensorSubconfigSetter((DigSensorConfig) sensorConfig));
        } else {
            // Otherwise emit the config unchanged
            result = Single.just(sensorConfig);
        }

        return result;
    }
}
