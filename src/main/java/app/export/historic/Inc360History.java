/*
 * Exports plain Inc360 tilt readings as table rows. The constructor accepts only LS_G6_INC360
 * model names. dataHeaders and dataColumns each produce seven entries in the same order:
 * temperature, X/Y/Z tilt and X/Y/Z standard deviation. A null measurement leaves its cell empty
 * instead of failing.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;

import app.dig.message.Inc360Message;
import app.dig.message.TimedMessage;

import app.util.NumberFormatter;

import java.util.List;

public class Inc360History extends HistoricData {

    public Inc360History(List<TimedMessage> content, long fromTime, long toTime, String modelName) {
        super(content, fromTime, toTime, modelName);

        // The superclass constructor runs first; an unlisted model name then throws
        // LsRuntimeException.
        if (!NodeType.LS_G6_INC360.hasModelName(modelName)) {
            throw new LsRuntimeException("Can't build historic data for " + Inc360History.class.getSimpleName()
                    + "for node type" + modelName + ".");
        }
    }

    @Override
    public String[] dataHeaders() {
        // Order must stay aligned with the array built in dataColumns.
        return new String[]{
                String.format("Temp-%s", nodeId),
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
        // The list must hold only Inc360Message instances, or this cast throws ClassCastException.
        Inc360Message reading = (Inc360Message) msg;
        // Standard deviations use seven decimals for high-precision messages and six otherwise;
        // tilt is fixed at four and temperature at one.
        final int stdDevDecimalPlaces = reading.highPrecision ? 7 : 6;
        return new String[]{
                (reading.getTemperature() != null ? NumberFormatter.format(reading.getTemperature(), 1) : ""),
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
