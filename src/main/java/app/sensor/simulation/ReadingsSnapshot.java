/*
 * Builds an INC360 calibration message from the caller's parameter map and calibration time,
 * keeping both references as given. prCode is passed to the parent first.
 */
package app.sensor.simulation;

import app.dig.message.Inc360CalibrationMessage;

import java.time.ZonedDateTime;
import java.util.EnumMap;

/**
 * Generator of simulated INC360 Calibration payloads.
 */
public class ReadingsSnapshot extends Inc360CalibrationMessage {
    public ReadingsSnapshot(int nodeId, int prCode, EnumMap<AxisParam, Float> segmentCheck, ZonedDateTime minusMinutes) {
        super(prCode, nodeId);
        this.calibrationParams = segmentCheck;
        this.calTimeUTC = minusMinutes;
    }
}
