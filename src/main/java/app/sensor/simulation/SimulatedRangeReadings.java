/*
 * Builds a fake legacy tilt reading with one DoubleTriple per configured address. Each triple
 * holds random start and end temperatures, the value f and a random enabled flag.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.dig.DigSensorConfig;
import com.brivano.ls.lib.nodes.dig.DigSisgeoConfig;

import app.dig.message.LegacyTiltSensor;
import app.fakenode.FakeNode;
import app.model.doubles.DoubleTriple;

import java.util.ArrayList;

/**
 * Simulated readings of Legacy Sisgeo Sensor.
 * One DoubleTriple per configured address, with random values
 */

public class SimulatedRangeReadings extends LegacyTiltSensor {

    public SimulatedRangeReadings(DigSensorConfig modbusConfig){
        DigSisgeoConfig sisgeoConfig = modbusConfig.getSisgeoConfig();
        count = sisgeoConfig.getAddressesList().size();

        readings = new ArrayList<>();
        double f = 0;
        for (int i = 0; i < count; i++){
            boolean enabled = FakeNode.random.nextBoolean();
            // nextInt(2000) - 1000 is -1000..999, and /10 gives -100.0..99.9; for endTemp and f,
            // -250000..249999 / 10000 gives -25.0..24.9999.
            double initTemp = (double)(FakeNode.random.nextInt(2000) - 1000) / 10;
            double endTemp = (double)(FakeNode.random.nextInt(500000) - 250000) / 10000;
            // f is redrawn only when enabled, so a disabled entry repeats the last enabled value,
            // or 0 if none came before it.
            if (enabled){
                f = (double)(FakeNode.random.nextInt(500000) - 250000) / 10000;
            }
            readings.add(new DoubleTriple(initTemp, endTemp, f, enabled));
        }
    }
}
