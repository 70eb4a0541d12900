/*
 * Builds a simulated SIPI reading with one random sensor per configured sensor, and with finished
 * already set to true.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.analog.AnalogNode;
import com.brivano.ls.lib.nodes.analog.SipiConfig;

import app.dig.message.OutReadingSipiMessage;
import app.fakenode.FakeNode;

import java.time.ZonedDateTime;
import java.util.ArrayList;

/**
 * Generator of simulated Sipi reading payloads.
 */
public class SipiNodeSimulator extends OutReadingSipiMessage {
    public SipiNodeSimulator(int nodeId, int prCode, SipiConfig sipiConfig) {
        super(nodeId, prCode);

        this.numSensors = sipiConfig.getNumberOfSensors();
        this.sensorType = sipiConfig.getSensorType();
        this.finished = true;

        this.sensorList = new ArrayList<>();
        // A sensor count of zero or less leaves the list empty.
        for (int i = 0; i < this.numSensors; i++) {
            double firstValue = (double) FakeNode.random.nextInt(1000);
            // Only BIAXIAL sensors get a second value, in 0 to 999. Other types get null.
            Double secondValue = (sipiConfig.getSensorType().equals(AnalogNode.SipiSensorType.BIAXIAL)) ? (double) FakeNode.random.nextInt(1000) : null;
            // The first argument lies in 0 to 999 and the middle argument in [20, 30).
            this.sensorList.add(new AnalogNode.SipiSensor(
                    firstValue,
                    20d + FakeNode.random.nextDouble() * 10d,
                    secondValue));
        }
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return ZonedDateTime.now();
    }
}
