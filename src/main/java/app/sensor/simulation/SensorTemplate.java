/*
 * Builds a sensor list message that holds one named entry with zero to five random values.
 */
package app.sensor.simulation;

import app.dig.message.DigMdtSensorList;
import app.fakenode.FakeNode;
import app.model.lists.NamedIndexList;

import java.util.ArrayList;
import java.util.List;

public class SensorTemplate extends DigMdtSensorList {
    public SensorTemplate() {
        this.entries = new ArrayList<>();

        int warnings = FakeNode.random.nextInt(6);
        List<Integer> list = new ArrayList<>();

        // nextInt(6) gives 0 to 5 values, each in 0 to 999. Zero leaves the list empty.
        for (int i = 0; i < warnings; i++) {
            list.add(FakeNode.random.nextInt(1000));
        }
        NamedIndexList digsensor = new NamedIndexList("MDTI-M0317-3", list, false, false);
        this.entries.add(digsensor);
    }
}
