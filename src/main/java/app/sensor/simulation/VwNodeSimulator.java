/*
 * Builds a simulated VW reading with a random frequency and temperature for each enabled channel.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.vw.VWConfig;
import com.brivano.ls.lib.nodes.vw.VWNode;

import app.dig.message.OutReadingVWMessage;
import app.fakenode.FakeNode;

import java.time.ZonedDateTime;
import java.util.EnumMap;

/**
 * Generator of simulated VW reading payloads.
 */
public class VwNodeSimulator extends OutReadingVWMessage {
    public VwNodeSimulator(int nodeId, int prCode, VWConfig vwConfig) {
        super(nodeId, prCode);
        this.channels = new EnumMap<>(VWNode.ChannelId.class);
        // numChannels takes the config's maximum, not the number of enabled channels.
        this.numChannels = vwConfig.getMaxNumChannel();

        for (VWNode.ChannelId channelId : VWNode.ChannelId.values()) {
            // Both values, each in [0, 100), are drawn for every channel, enabled or not.
            double frequency = FakeNode.random.nextDouble() * 100d;

            // The channel at ordinal 3 always reports 16777.215 instead of a random frequency.
            if (channelId.ordinal() == 3) {
                frequency = 16777.215d;
            }
            double temperature = FakeNode.random.nextDouble() * 100d;
            // A missing entry in the enabled map unboxes null and throws NullPointerException.
            if (vwConfig.getEnabledChannelsMap().get(channelId)) {
                channels.put(channelId, new VWNode.Channel(frequency, temperature));
            }
        }
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return ZonedDateTime.now();
    }

    @Override
    public double getPressure() {
        return 123.3;
    }
}
