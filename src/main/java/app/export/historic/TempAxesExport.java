/*
 * HistoricData export for Inc15ReadingMessage readings, accepted only for LS_G6_INC15 model names.
 * Each row holds temperature and the A and B axis values under three Ch1 headers tagged with the
 * node id, and the data type is readings.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;

import app.dig.message.Inc15ReadingMessage;
import app.dig.message.TimedMessage;

import app.util.NumberFormatter;

import java.util.List;

public
class TempAxesExport extends HistoricData {

    public TempAxesExport(final List readings,
            final long nodeId,
            final long downloadTimestamp,
            final String nodeModelName
            ) {

        super(readings, nodeId, downloadTimestamp, nodeModelName);

        // This check runs after super, so the base constructor has already run on the readings
        // before a wrong model name throws LsRuntimeException.
        if (!NodeType.LS_G6_INC15.hasModelName(nodeModelName)) {
            throw new LsRuntimeException("Can't build historic data for "
                    + TempAxesExport.class.getSimpleName() + "for node type" + nodeModelName + ".");
        }

    }


    @Override
    public String[] dataHeaders() {
        return new String[] {
                "Temp" + '-' + nodeId + '-' + "Ch1",
                "Aaxis" + '-' + nodeId + '-' + "Ch1",
                "Baxis" + '-' + nodeId + '-' + "Ch1"};
    }

    @Override
    public String[] dataColumns(final TimedMessage tm) {
        Inc15ReadingMessage m = (Inc15ReadingMessage) tm;
        // Temperature is formatted with 1 decimal and both axes with 4, in the same order as
        // dataHeaders.
        return new String[] {
                NumberFormatter.format(m.getTemperature(),
                        1),
                NumberFormatter.format(m.getAxisA(), 4),
                NumberFormatter.format(m.getAxisB(), 4)};
    }

    /**
     * @return The data type of the data for this node type.
     */
    @Override public String dataType() {
        return "readings";
    }
}
