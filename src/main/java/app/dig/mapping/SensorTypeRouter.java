package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import app.dig.message.SensorDataMessage;

import app.radio.message.ConfigMessage;

import i.a.a.b.j_2;
import i.a.a.e.e_2;
import i.a.a.f.e.c.l_2;

public final class SensorTypeRouter implements e_2 {
    public final DigNode digNode;

    public SensorTypeRouter(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(final Object sensorConfig) {
        final j_2 result;

        // Every branch writes into the passed config instance. Sensor types not listed here cause
        // no request at all.
        if (((DigSensorConfig) sensorConfig).getTypeOfSensor().equals(DigNode.TypeOfSensor.GMM)) {
            // If the sensor is a generic modbus meter
            result = digNode.requestReply(SensorDataMessage.class,
                    ConfigMessage.ConfigType.DIG_GENERIC_MODBUS_INSTRUCTIONS)
                    .k(ResultValueExtractor.INSTANCE)
                    // Store the value on the sensor config
                    .k(new SensorCounterSetter((DigSensorConfig) sensorConfig))
                    // Then read the power supply threshold
                    .f(new SensorRefreshFunction(digNode))
            ;

        } else if (((DigSensorConfig) sensorConfig).getTypeOfSensor().equals(DigNode.TypeOfSensor.SISGEO_V3) ||
                ((DigSensorConfig) sensorConfig).getTypeOfSensor().equals(DigNode.TypeOfSensor.SISGEO_LEGACY)) {
            // If the sensor is sisgeo store the power supply threshold
            result = digNode.getPowerSupplyThreshold().k(new SensorIntervalSetter((DigSensorConfig) sensorConfig));
        } else if (((DigSensorConfig) sensorConfig).getTypeOfSensor().equals(DigNode.TypeOfSensor.DGSI_GEOFLEX)) {
            // If the sensor is geoflex store the power supply threshold
            result = digNode.getPowerSupplyThreshold().k(new SensorSubconfigSetter((DigSensorConfig) sensorConfig));
        } else {
            // Otherwise emit the config unchanged
            result = new l_2<>(sensorConfig);
        }

        return result;
    }
}
