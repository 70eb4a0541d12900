/*
 * Builds a fake combined laser and tilt reading. The constructor draws three tilt angles, a tilt
 * temperature, a laser distance and a laser temperature. It stores the caller's presence flags and
 * channel map in inherited fields and records the UTC time once. Getters return these fields or
 * fixed constants, so one instance always reports the same reading.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node;

import app.dig.message.LaserTiltReadingMessage;
import app.fakenode.FakeNode;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.EnumMap;
import java.util.Map;

/**
 * Simulated axes SimulatedLaserTil90Message msg.
 * Contains a laser and 3 axis.
 * The laser contains a fake distance and temperature
 * The 3 axes contain fake random positive/negative angle values
 */

public class SimulatedLaserTil90Message extends LaserTiltReadingMessage {

    public final ZonedDateTime readTime;
    public final double axisX, axisY, axisZ, distance, laserTemperature, tiltTemperature;

    /**
     * At runtime channels must be an EnumMap, because it is cast to one; any other Map
     * implementation makes the constructor throw ClassCastException. The map is stored by
     * reference, so later changes by the caller show through this message.
     */
    public SimulatedLaserTil90Message(int version, int id, Boolean laserPresent, Boolean tiltPresent, Map<LaserTil90Node.TiltChannels, Boolean> channels){
        super(id, version);

        // New Data
        axisX = (FakeNode.random.nextDouble() * 180) + (-90);
        axisY = (FakeNode.random.nextDouble() * 180) + (-90);
        axisZ = (FakeNode.random.nextDouble() * 180) + (-90);
        tiltTemperature = (FakeNode.random.nextDouble() * 145) + (-65);
        distance = (FakeNode.random.nextDouble() * 15) + (0);
        laserTemperature = (FakeNode.random.nextDouble() * 145) + (-65);

        enabledTiltChannels = (EnumMap<LaserTil90Node.TiltChannels, Boolean>) channels;

        // The presence flags are stored as given, null included; the random values are filled in
        // whether or not a part is marked present.
        this.laserPresent = laserPresent;
        this.tiltPresent = tiltPresent;

        readTime = ZonedDateTime.now(ZoneOffset.UTC);
    }

    @Override
    public Integer getSignalStrength() {
        return 1234;
    }

    @Override
    public Boolean getGain() {
        return false;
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
        return laserTemperature;
    }

    @Override
    public LaserErrorCode getLaserErrorCode() {
        // The laser error is reported as null, while the tilt error below is OK.
        return null;
    }

    @Override
    public Double getAxisX() {
        return axisX;
    }

    @Override
    public Double getAxisY() {
        return axisY;
    }

    @Override
    public Double getAxisZ() {
        return axisZ;
    }

    @Override
    public Double getStdDevX() {
        return 123.123;
    }

    @Override
    public Double getStdDevY() {
        return 123.123;
    }

    @Override
    public Double getStdDevZ() {
        return 123.123;
    }

    @Override
    public TiltErrorCode getTiltErrorCode() {
        return TiltErrorCode.OK;
    }

    @Override
    public Double getTiltTemperature() {
        return tiltTemperature;
    }

    @Override
    public String toString() {
        return "FakeOutReadingLaserTil90Message{" +
                "readTime=" + readTime +
                ", axisX=" + axisX +
                ", axisY=" + axisY +
                ", axisZ=" + axisZ +
                ", tiltTemperature=" + tiltTemperature +
                ", distance=" + distance +
                ", laserTemperature=" + laserTemperature +
                '}';
    }
}
