/*
 * Builds a simulated analog reading from a volt config. Each channel id is marked enabled or
 * disabled, and only enabled channels get a random value tied to the input type their config
 * names.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.analog.AnalogNode;
import com.brivano.ls.lib.nodes.analog.VoltConfig;

import app.dig.message.OutReadingVoltMessage;
import app.fakenode.FakeNode;

import java.time.ZonedDateTime;
import java.util.EnumMap;

/**
 * Generator of simulated Analog reading payloads.
 */
public class AnalogNodeSimulator extends OutReadingVoltMessage {
    public AnalogNodeSimulator(int nodeId, int prCode, VoltConfig voltConfig) {
        super(nodeId, prCode);
        this.channels = new EnumMap<>(AnalogNode.ChannelId.class);
        this.enabledChannels = new EnumMap<>(AnalogNode.ChannelId.class);

        for (AnalogNode.ChannelId channelId : AnalogNode.ChannelId.values()) {
            // The enabled map needs an entry for every channel id, because a missing entry unboxes
            // null and throws NullPointerException.
            if (voltConfig.getEnabledChannelsMap().get(channelId)) {
                this.enabledChannels.put(channelId, true);

                AnalogNode.InputType inputType = voltConfig.getChannelConfigMap()
                        .get(channelId)
                        .getInputType();

                // The random arguments are an integer from 0 to 999999 and a double in [0, 10).
                channels.put(channelId, new AnalogNode.Channel(inputType,
                        FakeNode.random.nextInt(1000000),
                        FakeNode.random.nextDouble() * 10d
                        )
                );
            } else {
                this.enabledChannels.put(channelId, false);
            }
        }
    }

    @Override
    public ZonedDateTime getTimestamp() {
        // Returns a fresh time on every call, so two reads of one message differ.
        return ZonedDateTime.now();
    }
}
