/*
 * Fills a GeoSense message with one random pair entry per configured channel.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import app.dig.message.OutDigGeosenseMessage;
import app.fakenode.FakeNode;
import app.model.pairs.PairSlots;

import java.util.ArrayList;

/**
 * Generator of simulated pair reading payloads for GeoSense.
 */
public class PairSampleNode extends OutDigGeosenseMessage {
    public PairSampleNode(DigSensorConfig digSensorConfig) {
        this.sensorCount = digSensorConfig.getRstGeosenseConfig().getNumberOfChannels();
        this.channels = new ArrayList<>();

        for (int index = 0; index < sensorCount; index++) {
            // Per channel, the first value falls in 0 to 59 and both pair values in 0 to 14. Every
            // entry gets the constant 2 as its first argument.
            int temp = FakeNode.random.nextInt(60);
            Integer bridgedA = FakeNode.random.nextInt(15);
            Integer bridgedB = FakeNode.random.nextInt(15);

            channels.add(new PairSlots(2, temp, bridgedA, bridgedB));
        }

    }
}
