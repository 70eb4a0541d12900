/*
 * Exports Inc360 alarm readings as table rows. The constructor rejects model names outside
 * LS_G6_INC360_ALARM. dataHeaders names nineteen columns, each suffixed with nodeId, and
 * dataColumns turns each Inc360AlarmMessage2 into nineteen strings in the same order. The first
 * seven carry temperature, tilt and standard deviation, the next three carry alarm flags, and the
 * last nine form Active, Location and Value triples for X, Y and Z. Missing numbers and inactive
 * alarm sections become empty strings, so every row keeps the same width.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;

import app.dig.message.Inc360AlarmMessage2;
import app.dig.message.TimedMessage;

import app.util.NumberFormatter;

import java.util.List;

import static com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode.Axis.AXIS_X;
import static com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode.Axis.AXIS_Y;
import static com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode.Axis.AXIS_Z;

public class Inc360AlarmHistory extends HistoricData {

    public Inc360AlarmHistory(List<TimedMessage> content, long fromTime, long toTime, String modelName) {
        super(content, fromTime, toTime, modelName);

        // The check runs after the superclass constructor; a model name not listed for
        // LS_G6_INC360_ALARM throws LsRuntimeException, so no history object reaches the caller.
        if (!NodeType.LS_G6_INC360_ALARM.hasModelName(modelName)) {
            throw new LsRuntimeException("Can't build historic data for " + Inc360AlarmHistory.class.getSimpleName()
                    + "for node type" + modelName + ".");
        }
    }

    @Override
    public String[] dataHeaders() {
        // Positions must match dataColumns index for index: a header added here without a value at
        // the same index in dataColumns shifts every later column.
        return new String[]{
                String.format("Temp-%s", nodeId),
                String.format("XaxisTilt-%s", nodeId),
                String.format("YaxisTilt-%s", nodeId),
                String.format("ZaxisTilt-%s", nodeId),
                String.format("XaxisStd-%s", nodeId),
                String.format("YaxisStd-%s", nodeId),
                String.format("ZaxisStd-%s", nodeId),
                String.format("AlertConfigured-%s", nodeId),
                String.format("AlertTriggeredMsg-%s", nodeId),
                String.format("AlertActive-%s", nodeId),
                String.format("XaxisAlertActive-%s", nodeId),
                String.format("XaxisAlertLocation-%s", nodeId),
                String.format("XaxisAlertValue-%s", nodeId),
                String.format("YaxisAlertActive-%s", nodeId),
                String.format("YaxisAlertLocation-%s", nodeId),
                String.format("YaxisAlertValue-%s", nodeId),
                String.format("ZaxisAlertActive-%s", nodeId),
                String.format("ZaxisAlertLocation-%s", nodeId),
                String.format("ZaxisAlertValue-%s", nodeId)

        };
    }

    @Override
    public String[] dataColumns(TimedMessage msg) {
        // A message of any other TimedMessage type makes this cast throw ClassCastException.
        Inc360AlarmMessage2 reading = (Inc360AlarmMessage2) msg;
        // High-precision messages get seven decimals for the three standard deviations, others
        // six; tilt always uses four decimals and temperature one.
        final int stdDevDecimalPlaces = reading.highPrecision ? 7 : 6;
        // Each axis triple is nested. With alarms inactive, all three cells are empty. With alarms
        // active but that axis's absolute threshold off, Active is 0 and the other two are empty.
        // With both on, Active is 1, Location is getThresholdBroken as 1 or 0, and Value is the
        // threshold at two decimals. Example: alarms active and the X threshold on, broken, at
        // 12.5 gives 1, 1 and 12.5 formatted to two places. The three flag columns before the
        // triples are always 1 or 0.
        return new String[]{
                (reading.getTemperature() != null ? NumberFormatter.format(reading.getTemperature(), 1) : ""),
                (reading.getAxisX() != null ? NumberFormatter.format(reading.getAxisX(), 4) : ""),
                (reading.getAxisY() != null ? NumberFormatter.format(reading.getAxisY(), 4) : ""),
                (reading.getAxisZ() != null ? NumberFormatter.format(reading.getAxisZ(), 4) : ""),
                (reading.getStdDevX() != null ? NumberFormatter.format(reading.getStdDevX(), stdDevDecimalPlaces) : ""),
                (reading.getStdDevY() != null ? NumberFormatter.format(reading.getStdDevY(), stdDevDecimalPlaces) : ""),
                (reading.getStdDevZ() != null ? NumberFormatter.format(reading.getStdDevZ(), stdDevDecimalPlaces) : ""),
                (reading.isAlarmsConfigured() ? "1" : "0"),
                (reading.isAlarmTriggeredDataMsg() ? "1" : "0"),
                (reading.isAlarmsActive() ? "1" : "0"),
                (reading.isAlarmsActive()
                        ? (reading.isAbsoluteThresholdActive(AXIS_X)
                        ? "1" : "0")
                        : ""),

                (reading.isAlarmsActive()
                        ? (reading.isAbsoluteThresholdActive(AXIS_X)
                        ? (reading.getThresholdBroken(AXIS_X) ? "1" : "0")
                        : "")
                        : ""),

                (reading.isAlarmsActive()
                        ? (reading.isAbsoluteThresholdActive(AXIS_X)
                        ? NumberFormatter.format(reading.getThresholdValue(AXIS_X), 2)
                        : "")
                        : ""),

                (reading.isAlarmsActive()
                        ? (reading.isAbsoluteThresholdActive(AXIS_Y)
                        ? "1" : "0")
                        : ""),

                (reading.isAlarmsActive()
                        ? (reading.isAbsoluteThresholdActive(AXIS_Y)
                        ? (reading.getThresholdBroken(AXIS_Y) ? "1" : "0")
                        : "")
                        : ""),

                (reading.isAlarmsActive()
                        ? reading.isAbsoluteThresholdActive(AXIS_Y)
                        ? NumberFormatter.format(reading.getThresholdValue(AXIS_Y), 2)
                        : ""
                        : ""),

                (reading.isAlarmsActive()
                        ? reading.isAbsoluteThresholdActive(AXIS_Z)
                        ? "1"
                        : "0"
                        : ""),

                (reading.isAlarmsActive()
                        ? reading.isAbsoluteThresholdActive(AXIS_Z)
                        ? (reading.getThresholdBroken(AXIS_Z) ? "1" : "0")
                        : ""
                        : ""),


                (reading.isAlarmsActive()
                        ? reading.isAbsoluteThresholdActive(AXIS_Z)
                        ? NumberFormatter.format(reading.getThresholdValue(AXIS_Z), 2)
                        : ""
                        : "")
        };
    }

    /**
     * Labels the exported data set as readings.
     */
    @Override
    public String dataType() {
        return "readings";
    }
}
