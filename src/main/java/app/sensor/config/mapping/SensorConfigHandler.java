/*
 * Base for the per-node handlers that turn a library SensorConfig into a ConfigBundle of editable
 * entries and back. A is the type of the advanced value a handler checks in acceptsValue.
 */
package app.sensor.config.mapping;

import com.brivano.ls.lib.config.SensorConfig;

import app.model.sensor.ConfigBundle;
import app.model.sensor.SensorConfig2;

import java.util.List;
import java.util.stream.Collectors;

public abstract class SensorConfigHandler<T extends SensorConfig, A> {
    public T baseConfig;
    public T altConfig;

    public abstract boolean acceptsValue(A value);

    public abstract boolean isChannelValid(SensorConfig2 sensorConfig2);

    public abstract ConfigBundle<? extends SensorConfig2, ? extends SensorConfig2> toChannelMap(T sensorConfig);

    public abstract T toConfig(ConfigBundle<? extends SensorConfig2, ? extends SensorConfig2> configBundle);

    /**
     * Only the channel entries are returned, sorted by key; the advanced entry of the bundle is
     * not included.
     */
    public static List<SensorConfig2> sortChannels(ConfigBundle<SensorConfig2, ?> configBundle) {
        return (List) configBundle.configs.values().stream().sorted(ChannelNameComparator.INSTANCE).collect(Collectors.toList());
    }
}
