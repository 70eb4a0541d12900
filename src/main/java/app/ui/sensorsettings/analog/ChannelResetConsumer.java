/*
 * Given a channel key and its config, disables that channel unless the key equals CHANNEL_1's
 * label. The first channel's enabled flag is left as it was. The config is cast to
 * NamedSensorConfig, so another type throws ClassCastException.
 */
package app.ui.sensorsettings.analog;

import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;

import java.util.function.BiConsumer;

public final class ChannelResetConsumer implements BiConsumer<String, SensorConfig2> {
    public static final ChannelResetConsumer INSTANCE = new ChannelResetConsumer();

    @Override
    public final void accept(String s, SensorConfig2 channel) {
        if (!s.equals(AnalogNode.ChannelId.CHANNEL_1.getLabel())) {
            ((NamedSensorConfig) channel).enabled = false;
        }
    }
}
