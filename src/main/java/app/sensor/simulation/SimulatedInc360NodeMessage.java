/*
 * Builds a fake inc360 node reading with random axes and temperature and a per-axis
 * channel-enabled map. The constructor draws the values, takes the UTC time, then enables all
 * three channels through setChannels. Callers can call setChannels again on the returned object to
 * change which channels count as enabled, while the readings themselves stay fixed.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.inc360.Inc360Node;

import app.dig.message.Inc360Message;
import app.fakenode.FakeNode;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.EnumMap;

/**
 * Simulated axes inc360 msg.
 * Contains 3 axes with random positive or negative values.
 * Contains a temperature with the correct ranges.
 */

public class SimulatedInc360NodeMessage extends Inc360Message {

    public final ZonedDateTime readTime;
    public final double axisX, axisY, axisZ, temperature;

    public SimulatedInc360NodeMessage(int version, int id) {
        super(id, version);

        // New Data
        axisX = (FakeNode.random.nextDouble() * 180) + (-90);
        axisY = (FakeNode.random.nextDouble() * 180) + (-90);
        axisZ = (FakeNode.random.nextDouble() * 180) + (-90);
        temperature = (FakeNode.random.nextDouble() * 145) + (-65);
        // The map must exist before setChannels runs below, because setChannels writes into it.
        enabledChannels = new EnumMap<Inc360Node.Channel, Boolean>(Inc360Node.Channel.class);

        readTime = ZonedDateTime.now(ZoneOffset.UTC);

        setChannels(true, true, true);
    }

    /**
     * Overwrites all three entries and returns this, so it can be chained onto the constructor;
     * for example, new SimulatedInc360NodeMessage(v, id).setChannels(true, false, true) leaves
     * only Y disabled.
     */
    public SimulatedInc360NodeMessage setChannels(boolean x, boolean y, boolean z) {
        enabledChannels.put(Inc360Node.Channel.AXIS_X, x);
        enabledChannels.put(Inc360Node.Channel.AXIS_Y, y);
        enabledChannels.put(Inc360Node.Channel.AXIS_Z, z);
        return this;
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return readTime;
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
    public ErrorCode getErrorCode() {
        return ErrorCode.OK;
    }

    @Override
    public Double getTemperature() {
        return temperature;
    }
}
