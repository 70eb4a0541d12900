/*
 * Builds a fake laser reading. The constructor draws a distance and a temperature from the shared
 * FakeNode generator and records the UTC time once. The getters return those fields or fixed
 * constants, so a message does not change after construction.
 */
package app.sensor.simulation;

import app.dig.message.LaserReadingsMessage;
import app.fakenode.FakeNode;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * Simulated laser messages.
 * They contain fake laser values for distance and temperature
 */

public class SimulatedLaserMessage extends LaserReadingsMessage {

    public final ZonedDateTime readTime;
    public final double distance, temperature;


    public SimulatedLaserMessage(int version, int id){
        super(id, version);

        // New Data
        distance = (FakeNode.random.nextDouble() * 15) + (0);
        temperature = (FakeNode.random.nextDouble() * 145) + (-65);

        readTime = ZonedDateTime.now(ZoneOffset.UTC);
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return readTime;
    }

    @Override
    public Double getDistance() {
        return distance;
    }

    @Override
    public Double getLaserTemperature() {
        return temperature;
    }

    @Override
    public LaserErrorCode getLaserErrorCode() {
        // No error code is reported; callers get null, not a code value.
        return null;
    }

    @Override
    public String toString() {
        // The signal strength and gain printed here are the same constants that getSignalStrength
        // and getGain return.
        return "FakeOutReadingLaserMessage{" +
                "readTime=" + readTime +
                ", distance=" + distance +
                ", temperature=" + temperature +
                ", signal strength=" + 1234 +
                ", gain=" + false +
                '}';
    }

    @Override
    public Integer getSignalStrength() {
        return 1234;
    }

    @Override
    public Boolean getGain() {
        return false;
    }
}
