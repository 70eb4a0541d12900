/*
 * Builds a sensor list message that holds exactly one randomly filled sensor entry, with a fixed
 * product name and serial.
 */
package app.sensor.simulation;

import app.dig.message.YieldpointMessage;
import app.fakenode.FakeNode;
import app.model.mixed.MixedLists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigTemplate extends YieldpointMessage {
    public ConfigTemplate() {
        this.sensorCount = 1;
        this.sensors = new ArrayList<>();

        this.productName = "d6MPBX/EXTO";
        this.serial = 160571001L;
        // decimals falls in 0 to 6, and ref below falls in -2048 to 2046.
        this.decimals = FakeNode.random.nextInt(7);
        List<Long> warnings = new ArrayList<>();
        List<String> channels = Arrays.asList("mm", "mm", "mm", "mm", "mm", "mm");
        int ref = FakeNode.random.nextInt(4095) - 2048;

        for (int i = 0; i < 6; i++) {
            // Each of the six values lies in -16384 to 16382, one for each entry of the six-unit
            // channel list.
            Long newVal = -16384 + ((long) FakeNode.random.nextInt(32767));
            warnings.add(newVal);
        }
        MixedLists digsensor = new MixedLists(false, ref, warnings, channels);
        this.sensors.add(digsensor);
    }
}
