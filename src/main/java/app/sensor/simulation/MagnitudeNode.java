/*
 * Builds a VW magnitude message with numChannels channels, each holding two random magnitudes in
 * [0, 100).
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.vw.VWNode;

import app.dig.message.OutVWMagnitudeDataMessage;
import app.fakenode.FakeNode;

import java.util.EnumMap;

/**
 * Generator of simulated VW magnitude payloads.
 */
public class MagnitudeNode extends OutVWMagnitudeDataMessage {

    public MagnitudeNode(int nodeId, int prCode, int numChannels) {
        super(nodeId, prCode);
        this.channels = new EnumMap<>(VWNode.ChannelId.class);
        this.numChannels = numChannels;

        // Channel i maps through fromIndex, so numChannels 3 fills indexes 0, 1 and 2, and zero or
        // less leaves the map empty.
        for (int i = 0; i < numChannels; i++) {
            this.channels.put(VWNode.ChannelId.fromIndex(i), new VWNode.MagnitudeChannel(
                    FakeNode.random.nextDouble() * 100,
                    FakeNode.random.nextFloat() * 100f)
            );
        }
    }

}
