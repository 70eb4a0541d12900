/*
 * Builds a one-off fake inc15 reading. The constructor draws axis A, axis B and temperature from
 * the shared FakeNode random generator and takes the UTC time once. The overridden getters just
 * return these final fields, so a message never changes after construction.
 */
package app.sensor.simulation;

import app.dig.message.Inc15ReadingMessage;
import app.fakenode.FakeNode;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * Simulated axes inc15 messages.
 * They contain fake values for axis A, axis B and temperature
 */

public class SimulatedInc15Message extends Inc15ReadingMessage {

    public final ZonedDateTime readTime;
    /**
     * Each value is nextDouble() in [0, 1) scaled and shifted, so both axes fall in [-15, 15) and
     * temperature in [-65, 80).
     */
    public final double axisA, axisB, temperature;

    public SimulatedInc15Message(int version, int id){
        super(id, version);

        // New Data
        axisA = (FakeNode.random.nextDouble() * 30) + (-15);
        axisB = (FakeNode.random.nextDouble() * 30) + (-15);
        temperature = (FakeNode.random.nextDouble() * 145) + (-65);

        readTime = ZonedDateTime.now(ZoneOffset.UTC);
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return readTime;
    }

    @Override
    public double getAxisA() {
        return axisA;
    }

    @Override
    public double getAxisB() {
        return axisB;
    }

    @Override
    public double getTemperature() {
        return temperature;
    }

    @Override
    public String toString() {
        return "FakeOutReadingInc15Message{" +
                ", readTime=" + readTime +
                ", axisA=" + axisA +
                ", axisB=" + axisB +
                ", temperature=" + temperature +
                '}';
    }
}
