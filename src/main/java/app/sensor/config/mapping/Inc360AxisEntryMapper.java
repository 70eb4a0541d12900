/*
 * Turns an Inc360 axis into a ThresholdConfig using the per-axis maps of one alarm config captured
 * at construction. Each axis must have entries in the data-channel and threshold enable maps,
 * because booleanValue is called on the looked-up value.
 */
package app.sensor.config.mapping;

import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmConfig;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode;

import app.model.sensor.SensorConfig2;
import app.config.misc.ThresholdConfig;

import java.util.function.Function;

public final class Inc360AxisEntryMapper implements Function {
    public final com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmConfig alarmConfig;

    @Override
    public final Object apply(Object obj) {
        Inc360AlarmConfig inc360AlarmConfig = this.alarmConfig;
        Inc360AlarmNode.Axis axis = (Inc360AlarmNode.Axis) obj;
        // The axis label becomes the entry name, followed by the data-channel enable flag, the
        // threshold enable flag and the min and max limits.
        return new ThresholdConfig(axis.getLabel(), inc360AlarmConfig.getDataChEn().get(axis).booleanValue(), SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_CHANNEL, inc360AlarmConfig.getAbsThresholdChEn().get(axis).booleanValue(), inc360AlarmConfig.getAbsThresholdChMin().get(axis), inc360AlarmConfig.getAbsThresholdChMax().get(axis));
    }

    public Inc360AxisEntryMapper(com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmConfig inc360AlarmConfig) {
        this.alarmConfig = inc360AlarmConfig;
    }
}
