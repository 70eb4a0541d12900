/*
 * Produces an INC15 calibration message with ten parameters: an offset and four coefficients for
 * each of two axes. All of them hold 0.1234, and the calibration time never changes.
 */
package app.sensor.simulation;

import app.dig.message.Inc15CalibrationMessage;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Generator of simulated INC15 Calibration payloads.
 */
public class CalibrationSet extends Inc15CalibrationMessage {
    public CalibrationSet(int nodeId, int prCode) {
        // Here prCode goes first and nodeId second to the parent constructor.
        super(prCode, nodeId);

        // LinkedHashMap keeps insertion order, so iteration yields all of axis A before axis B.
        this.calParameters = new LinkedHashMap<>();
        this.calParameters.put(axisAOffset, 0.1234f);
        this.calParameters.put(axisACoefA, 0.1234f);
        this.calParameters.put(axisACoefB, 0.1234f);
        this.calParameters.put(axisACoefC, 0.1234f);
        this.calParameters.put(axisACoefD, 0.1234f);
        this.calParameters.put(axisBOffset, 0.1234f);
        this.calParameters.put(axisBCoefA, 0.1234f);
        this.calParameters.put(axisBCoefB, 0.1234f);
        this.calParameters.put(axisBCoefC, 0.1234f);
        this.calParameters.put(axisBCoefD, 0.1234f);
    }

    @Override
    public Map<String, Float> getCalParameters() {
        // Returns the stored map itself, so changes a caller makes show in later calls.
        return calParameters;
    }

    @Override
    public ZonedDateTime getCalTimeUTC() {
        // Builds a new but equal value on each call, set at midnight UTC on a fixed day.
        return ZonedDateTime.of(2010, 5, 1, 0, 0, 0, 0, ZoneId.of("UTC"));
    }
}
