/*
 * Exports laser distance readings as four-column table rows for LS_G6_LASER models only: distance,
 * signal strength, gain and laser temperature, each suffixed with nodeId in the header. Each
 * present value goes through its own conversion, and an absent one becomes an empty string.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;

import app.dig.message.LaserReadingsMessage;
import app.dig.message.TimedMessage;

import java.util.List;
import java.util.Optional;

public class LaserHistory extends HistoricData {

    public LaserHistory(List<TimedMessage> content, long fromTime, long toTime, String modelName) {
        super(content, fromTime, toTime, modelName);

        // A model name not registered for LS_G6_LASER throws LsRuntimeException after the
        // superclass constructor has run.
        if (!NodeType.LS_G6_LASER.hasModelName(modelName)) {
            throw new LsRuntimeException("Can't build historic data for " + LaserHistory.class.getSimpleName()
                    + "for node type" + modelName + ".");
        }
    }

    @Override
    public String[] dataHeaders() {
        return new String[]{
                String.format("Distance-%s", nodeId),
                String.format("SignalStrength-%s", nodeId),
                String.format("Gain-%s", nodeId),
                String.format("Temperature-%s", nodeId),
        };
    }

    @Override
    public String[] dataColumns(TimedMessage msg) {
        LaserReadingsMessage reading = (LaserReadingsMessage) msg;

        // Each cell uses Optional.ofNullable, so a null getter result yields an empty string
        // rather than a NullPointerException; signal strength is written with its own toString,
        // and the other three go through their function singletons.
        return new String[]{
                (String) Optional.ofNullable(reading.getDistance()).map(FourDecimalFunction.INSTANCE).orElse(""),
                Optional.ofNullable(reading.getSignalStrength()).map(Object::toString).orElse(""),
                (String) Optional.ofNullable(reading.getGain()).map(BooleanFlagFunction.INSTANCE).orElse(""),
                (String) Optional.ofNullable(reading.getLaserTemperature()).map(OneDecimalFunction.INSTANCE).orElse(""),


        };
    }

    @Override
    public String dataType() {
        return "readings";
    }
}
