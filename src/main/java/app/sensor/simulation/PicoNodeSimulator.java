/*
 * Builds a simulated Pico reading with a random temperature and a count of enabled channels. Each
 * enabled channel gets a random value tied to the input type its config names, and disabled
 * channels are only recorded as false.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.pnode.PicoConfig;
import com.brivano.ls.lib.nodes.pnode.PicoNode;

import app.dig.message.PicoReadingMessage;
import app.fakenode.FakeNode;

import java.time.ZonedDateTime;
import java.util.EnumMap;

/**
 * Generator of simulated Pico reading payloads.
 */
public class PicoNodeSimulator extends PicoReadingMessage {
    public PicoNodeSimulator(int nodeId, int prCode, PicoConfig picoConfig) {
        super(nodeId, prCode);
        this.channels = new EnumMap<>(PicoNode.ChannelId.class);
        this.enabledChannels = new EnumMap<>(PicoNode.ChannelId.class);

        // Temperature lies in 0 to 39.
        this.temperature = FakeNode.random.nextInt(40);

        // Counts the true values in the enabled map, so three channels with two enabled give 2. A
        // null value makes the unboxing in the filter throw.
        this.numChannels = (int) picoConfig.getEnabledChannelsMap().values()
                .stream()
                .filter(enabled -> enabled)
                .count();

        for (PicoNode.ChannelId channelId : PicoNode.ChannelId.values()) {
            if (picoConfig.getEnabledChannelsMap().get(channelId)) {
                this.enabledChannels.put(channelId, true);

                PicoNode.InputType inputType = picoConfig.getChannelConfigMap()
                        .get(channelId)
                        .getInputType();

                // The random arguments are an integer from 0 to 999 and a double in [0, 10).
                channels.put(channelId, new PicoNode.Channel(inputType,
                        FakeNode.random.nextInt(1000),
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
        return ZonedDateTime.now();
    }
}
