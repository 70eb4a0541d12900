/*
 * Fills a GeoFlex data message with one random slot per configured sensor. Each slot has one
 * value, plus up to three axis values that the config's axis enable map switches on or off.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.dig.DigGeoFlexConfig;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import app.dig.message.GeoflexSensorData;
import app.fakenode.FakeNode;
import app.model.ids.NodeSlots;

import java.util.ArrayList;
import java.util.Map;

/**
 * Generator of simulated GeoFlex sensor measurements.
 */
public class AxisSampleNode extends GeoflexSensorData {

    public AxisSampleNode(DigSensorConfig digSensorConfig) {
        this.dataType = digSensorConfig.getGeoFlexConfig().getNumberOfSensors();
        this.entries = new ArrayList<>();

        Map<DigGeoFlexConfig.AxisId, Boolean> enables = digSensorConfig.getGeoFlexConfig().getAxisEnableMap();

        // dataType holds the configured sensor count here, so 4 sensors give 4 entries, and zero
        // or less gives an empty list.
        for (int index = 0; index < dataType; index++) {
            // nextInt(2000) - 1000 gives -1000 to 999. Each enabled axis gives -100 to 99, and a
            // disabled axis gives null.
            int temp = FakeNode.random.nextInt(2000) - 1000;
            Integer bridgedA = (enables.get(DigGeoFlexConfig.AxisId.AXIS_X)) ? FakeNode.random.nextInt(200) - 100 : null;
            Integer bridgedB = (enables.get(DigGeoFlexConfig.AxisId.AXIS_Y)) ? FakeNode.random.nextInt(200) - 100 : null;
            Integer bridgedC = (enables.get(DigGeoFlexConfig.AxisId.AXIS_Z)) ? FakeNode.random.nextInt(200) - 100 : null;

            entries.add(new NodeSlots(false, temp, bridgedA, bridgedB, bridgedC));
        }

    }

}
