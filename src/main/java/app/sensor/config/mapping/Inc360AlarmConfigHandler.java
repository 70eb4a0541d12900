/*
 * Maps an Inc360 alarm node configuration to one ThresholdConfig per axis plus an advanced entry,
 * and back. toChannelMap streams the Axis values through Inc360AxisEntryMapper and collects them
 * with ChannelKeyFunction as the key and AxisEntryCaster as the value. toConfig expects entries
 * under the X, Y and Z axis labels and writes their threshold enable flags and limits into the
 * library builder. isChannelValid checks that an enabled threshold has a usable range.
 */
package app.sensor.config.mapping;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmConfig;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode;
import com.brivano.ls.lib.nodes.inc360alarm.SensorConfigInc360Alarm;

import app.model.sensor.ConfigBundle;
import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ValueSensorConfig;
import app.config.misc.ThresholdConfig;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Inc360AlarmConfigHandler extends SensorConfigHandler<SensorConfigInc360Alarm, Integer> {
    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean acceptsValue(Integer num) {
        return true;
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public ConfigBundle<NamedSensorConfig, ValueSensorConfig<Integer>> toChannelMap(SensorConfigInc360Alarm sensorConfigInc360Alarm) {
        Inc360AlarmConfig inc360AlarmConfig = sensorConfigInc360Alarm.til90EConfig;
        // The advanced entry is labelled from the advanced_settings resource, disabled, and holds
        // 0.
        return new ConfigBundle<>((Map) Stream.of(Inc360AlarmNode.Axis.values()).map(new Inc360AxisEntryMapper(inc360AlarmConfig)).collect(Collectors.toMap(ChannelKeyFunction.INSTANCE, AxisEntryCaster.INSTANCE)), new ValueSensorConfig(App.resources.getString(R.string.advanced_settings), Boolean.FALSE, SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_ADVANCED, 0));
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public SensorConfigInc360Alarm toConfig(ConfigBundle<? extends SensorConfig2, ? extends SensorConfig2> configBundle) {
        Map<String, ? extends SensorConfig2> map = configBundle.configs;
        // All three axis entries must be present, since each is dereferenced without a null check.
        ThresholdConfig thresholdConfig = (ThresholdConfig) map.get(Inc360AlarmNode.Axis.AXIS_X.getLabel());
        ThresholdConfig thresholdConfig2 = (ThresholdConfig) map.get(Inc360AlarmNode.Axis.AXIS_Y.getLabel());
        ThresholdConfig thresholdConfig3 = (ThresholdConfig) map.get(Inc360AlarmNode.Axis.AXIS_Z.getLabel());
        Inc360AlarmConfig.Inc360AlarmConfigBuilder inc360AlarmConfigBuilder = new Inc360AlarmConfig.Inc360AlarmConfigBuilder();
        // Data channels are switched on for all three axes regardless of the entries' enabled
        // flags.
        inc360AlarmConfigBuilder.setDataChEn(true, true, true);
        // enabled2 on each entry is what becomes the threshold enable flag, and the min and max
        // values follow it.
        inc360AlarmConfigBuilder.setAbsThresholdChEn(Boolean.valueOf(thresholdConfig.enabled2), Boolean.valueOf(thresholdConfig2.enabled2), Boolean.valueOf(thresholdConfig3.enabled2));
        inc360AlarmConfigBuilder.setAbsThresholdChMin(thresholdConfig.minValue, thresholdConfig2.minValue, thresholdConfig3.minValue);
        inc360AlarmConfigBuilder.setAbsThresholdChMax(thresholdConfig.maxValue, thresholdConfig2.maxValue, thresholdConfig3.maxValue);
        return new SensorConfigInc360Alarm(inc360AlarmConfigBuilder.build());
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean isChannelValid(SensorConfig2 sensorConfig2) {
        boolean valid;
        ThresholdConfig thresholdConfig = (ThresholdConfig) sensorConfig2;
        // An entry whose enabled flag is false is always valid, whatever its threshold fields
        // hold.
        if (thresholdConfig.enabled) {
            // With the threshold off the entry passes; with it on, both limits must be non-null
            // and max must be strictly greater than min, so min 5 and max 5 fail while min 5 and
            // max 6 pass.
            if (!thresholdConfig.enabled2 || (thresholdConfig.enabled2 && thresholdConfig.minValue != null && thresholdConfig.maxValue != null && thresholdConfig.maxValue.floatValue() > thresholdConfig.minValue.floatValue())) {
                valid = true;
            } else {
                valid = false;
            }
            return valid;
        }
        return true;
    }
}
