/*
 * Maps a dynamic node configuration to a bundle holding one DynamicOutputParameter entry under the
 * fixed key "Vibrations Meter", and back. toChannelMap copies output parameter, dynamic range and
 * the two thresholds from the library's DynamicConfig, and toConfig reads the same key to rebuild
 * it. The key string must be identical in both methods, or toConfig gets null.
 */
package app.sensor.config.mapping;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;
import com.brivano.ls.lib.nodes.dynamic.SensorConfigDynamic;

import app.model.sensor.ConfigBundle;
import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ValueSensorConfig;
import app.model.dynamic.DynamicOutputParameter;

import java.util.HashMap;

public class DynamicConfigHandler extends SensorConfigHandler<SensorConfigDynamic, Object> {
    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean acceptsValue(Object obj) {
        return false;
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public ConfigBundle<NamedSensorConfig, ValueSensorConfig<Object>> toChannelMap(SensorConfigDynamic sensorConfigDynamic) {
        HashMap hashMap = new HashMap();
        String string = "Vibrations Meter";
        // The single entry is always marked enabled; the dynamic settings themselves decide
        // whether output is produced.
        hashMap.put(string, new DynamicOutputParameter(string, Boolean.TRUE, SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_CHANNEL, sensorConfigDynamic.dynamicConfig.getOutputParameter(), sensorConfigDynamic.dynamicConfig.getDynamicRange(), sensorConfigDynamic.dynamicConfig.getWakeUpThreshold(), sensorConfigDynamic.dynamicConfig.getTransmissionThreshold()));
        return new ConfigBundle<>(hashMap, null);
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public SensorConfigDynamic toConfig(ConfigBundle<? extends SensorConfig2, ? extends SensorConfig2> configBundle) {
        // The entry must exist under this exact key, because its fields are read without a null
        // check.
        DynamicOutputParameter dynamicOutputParameter = (DynamicOutputParameter) configBundle.configs.get("Vibrations Meter");
        return new SensorConfigDynamic(new DynamicConfig(dynamicOutputParameter.outputParameter, dynamicOutputParameter.dynamicRange, dynamicOutputParameter.index, dynamicOutputParameter.threshold));
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean isChannelValid(SensorConfig2 sensorConfig2) {
        DynamicOutputParameter dynamicOutputParameter = (DynamicOutputParameter) sensorConfig2;
        // A missing entry or an output parameter of NO_OUTPUT is invalid; any other output
        // parameter passes.
        if (dynamicOutputParameter == null || dynamicOutputParameter.outputParameter == DynamicConfig.OutputParameter.NO_OUTPUT) {
            return false;
        }
        return true;
    }
}
