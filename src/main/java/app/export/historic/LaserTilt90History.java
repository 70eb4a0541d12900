/*
 * Exports combined laser and tilt readings for LS_G6_LASER_TIL90 models as eleven-column rows.
 * Both dataHeaders and dataColumns list distance, signal strength, gain, laser temperature, tilt
 * temperature, X/Y/Z tilt and X/Y/Z standard deviation in that order. Each null field becomes an
 * empty cell. Gain is written as 1 or 0, and numbers are formatted to fixed decimal counts.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;

import app.dig.message.LaserTiltReadingMessage;
import app.dig.message.TimedMessage;

import app.util.NumberFormatter;

import java.util.List;

public class LaserTilt90History extends HistoricData {

    public LaserTilt90History(List<TimedMessage> content, long fromTime, long toTime, String modelName) {
        super(content, fromTime, toTime, modelName);

        // The model check follows the superclass constructor; any other model name throws
        // LsRuntimeException.
        if (!NodeType.LS_G6_LASER_TIL90.hasModelName(modelName)) {
            throw new LsRuntimeException("Can't build historic data for " + LaserTilt90History.class.getSimpleName()
                    + "for node type" + modelName + ".");
        }
    }

    @Override
    public String[] dataHeaders() {
        // Keep this order in step with dataColumns; the two temperature columns come from separate
        // getters.
        return new String[]{
                String.format("Distance-%s", nodeId),
                String.format("SignalStrength-%s", nodeId),
                String.format("Gain-%s", nodeId),
                String.format("TemperatureLaser-%s", nodeId),
                String.format("TemperatureTilt-%s", nodeId),
                String.format("XaxisTilt-%s", nodeId),
                String.format("YaxisTilt-%s", nodeId),
                String.format("ZaxisTilt-%s", nodeId),
                String.format("XaxisStd-%s", nodeId),
                String.format("YaxisStd-%s", nodeId),
                String.format("ZaxisStd-%s", nodeId)
        };
    }

    @Override
    public String[] dataColumns(TimedMessage msg) {
        // A list element that is not a LaserTiltReadingMessage makes this cast throw
        // ClassCastException.
        LaserTiltReadingMessage reading = (LaserTiltReadingMessage) msg;
        // The precision is fixed at seven decimals for every standard deviation column, with no
        // high-precision switch as in the Inc360 exports.
        final int stdDevDecimalPlaces = 7;
        // Distance and tilt use four decimals and both temperatures one. Gain maps true to 1,
        // false to 0 and null to an empty cell; for example, a null distance with gain true gives
        // an empty first cell and 1 in the third.
        return new String[]{
                (reading.getDistance() != null ? NumberFormatter.format(reading.getDistance(), 4) : ""),
                (reading.getSignalStrength() != null ? reading.getSignalStrength().toString() : ""),
                (reading.getGain() != null ? (reading.getGain() ? "1" : "0") : ""),
                (reading.getLaserTemperature() != null ? NumberFormatter.format(reading.getLaserTemperature(), 1) : ""),
                (reading.getTiltTemperature() != null ? NumberFormatter.format(reading.getTiltTemperature(), 1) : ""),
                (reading.getAxisX() != null ? NumberFormatter.format(reading.getAxisX(), 4) : ""),
                (reading.getAxisY() != null ? NumberFormatter.format(reading.getAxisY(), 4) : ""),
                (reading.getAxisZ() != null ? NumberFormatter.format(reading.getAxisZ(), 4) : ""),
                (reading.getStdDevX() != null ? NumberFormatter.format(reading.getStdDevX(), stdDevDecimalPlaces) : ""),
                (reading.getStdDevY() != null ? NumberFormatter.format(reading.getStdDevY(), stdDevDecimalPlaces) : ""),
                (reading.getStdDevZ() != null ? NumberFormatter.format(reading.getStdDevZ(), stdDevDecimalPlaces) : "")
        };
    }

    @Override
    public String dataType() {
        return "readings";
    }
}
