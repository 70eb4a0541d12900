package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import i.a.a.e.e_2;

public final class SensorDiagnosticSetter implements e_2 {
    public final DigSensorConfig sensorConfig;

    public SensorDiagnosticSetter(final DigSensorConfig sensorConfig) {
        this.sensorConfig = sensorConfig;
    }

    @Override
    public Object apply(final Object threshold) {
        Integer value = (Integer) threshold;
        float minPowerSupplyValue = DigNode.MIN_POWER_SUPPLY_VALUE;
        // Store the threshold on the generic modbus config
        sensorConfig.getGenericModbusConfig().setPowerSupplyThreshold(value);
        return sensorConfig;
    }
}
