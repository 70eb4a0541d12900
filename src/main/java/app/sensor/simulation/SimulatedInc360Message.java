/*
 * Builds a fake inc360 alarm reading whose three axes and temperature are random while all alarm
 * state is fixed. The constructor fills the axis and temperature fields and takes the UTC time
 * once. It then fills the inherited alarm maps with constant per-axis flags and thresholds. The
 * getters return the stored fields or constants, so repeated calls on one instance give the same
 * values.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode;

import app.dig.message.Inc360AlarmMessage2;
import app.fakenode.FakeNode;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.EnumMap;

/**
 * Simulated axes inc360 msg.
 * Contains 3 axes with random positive or negative values.
 * Contains a temperature with the correct ranges.
 */

public class SimulatedInc360Message extends Inc360AlarmMessage2 {

    public final ZonedDateTime readTime;
    public final double axisX, axisY, axisZ, temperature;

    public SimulatedInc360Message(int version, int id){
        super(id, version);

        // New Data
        axisX = (FakeNode.random.nextDouble() * 180) + (-90);
        axisY = (FakeNode.random.nextDouble() * 180) + (-90);
        axisZ = (FakeNode.random.nextDouble() * 180) + (-90);
        temperature = (FakeNode.random.nextDouble() * 145) + (-65);
        // Alarms are enabled on all three axes; the EnumMap keys are the Axis enum constants.
        alarmsEnabledAxes = new EnumMap<Inc360AlarmNode.Axis, Boolean>(Inc360AlarmNode.Axis.class);

        readTime = ZonedDateTime.now(ZoneOffset.UTC);

        alarmsEnabledAxes.put(Inc360AlarmNode.Axis.AXIS_X, true);
        alarmsEnabledAxes.put(Inc360AlarmNode.Axis.AXIS_Y, true);
        alarmsEnabledAxes.put(Inc360AlarmNode.Axis.AXIS_Z, true);

        // A fixed alarm pattern: the absolute-threshold alarm is active on X and Z but not Y, and
        // only X reports a broken threshold, at 12.15. None of these flags depend on the random
        // axis values drawn above.
        absoluteThresholdActiveAlarms = new EnumMap<Inc360AlarmNode.Axis, Boolean>(Inc360AlarmNode.Axis.class);
        absoluteThresholdActiveAlarms.put(Inc360AlarmNode.Axis.AXIS_X, true);
        absoluteThresholdActiveAlarms.put(Inc360AlarmNode.Axis.AXIS_Y, false);
        absoluteThresholdActiveAlarms.put(Inc360AlarmNode.Axis.AXIS_Z, true);
        alarmsActive = true;

        thresholdBroken = new EnumMap<Inc360AlarmNode.Axis, Boolean>(Inc360AlarmNode.Axis.class);
        thresholdBroken.put(Inc360AlarmNode.Axis.AXIS_X, true);
        thresholdBroken.put(Inc360AlarmNode.Axis.AXIS_Y, false);
        thresholdBroken.put(Inc360AlarmNode.Axis.AXIS_Z, false);

        thresholdValues = new EnumMap<Inc360AlarmNode.Axis, Double>(Inc360AlarmNode.Axis.class);
        thresholdValues.put(Inc360AlarmNode.Axis.AXIS_X, 12.15);
        thresholdValues.put(Inc360AlarmNode.Axis.AXIS_Y, 0.0);
        thresholdValues.put(Inc360AlarmNode.Axis.AXIS_Z, -4.43);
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
        // The same constant standard deviation is returned for every axis, whatever values were
        // drawn.
        return 1.56e-05;
    }

    @Override
    public Double getStdDevY() {
        return 1.56e-05;
    }

    @Override
    public Double getStdDevZ() {
        return 1.56e-05;
    }

    @Override
    public ErrorCode getErrorCode() {
        return ErrorCode.OK;
    }

    @Override
    public Double getTemperature() {
        return temperature;
    }

    @Override
    public boolean isAlarmsActive() {
        // Returns true without reading the alarmsActive field set in the constructor.
        return true;
    }

    @Override
    public boolean isAlarmsConfigured() {
        return true;
    }

    @Override
    public boolean isAlarmTriggeredDataMsg() {
        return false;
    }
}
