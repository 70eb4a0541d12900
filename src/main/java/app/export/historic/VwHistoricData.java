/*
 * Exports readings from nodes whose model is an LS_G6_VW model name to CSV: one atmospheric
 * pressure column, then three columns for each channel. The constructor sets the base fields and
 * then throws for any other model. dataColumns walks every VWNode.ChannelId value and looks it up
 * in the reading's channels map, formatting each present channel through shared function
 * instances. HistoricData puts the timestamp first and sorts the rows.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.vw.VWNode;

import app.dig.message.OutReadingVWMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class VwHistoricData extends HistoricData<OutReadingVWMessage> {

    public VwHistoricData(List<OutReadingVWMessage> readings, long nodeId, long gatewayId, String model) {
        super(readings, nodeId, gatewayId, model);
        if( !NodeType.LS_G6_VW.hasModelName(model) ) {
            throw new LsRuntimeException("Can't build historic data for " + VwHistoricData.class.getSimpleName() + "for node type" + model + ".");
        }
    }

    @Override
    public String[] dataHeaders() {
        // There are 16 headers: one for pressure plus five channels times three columns.
        return new String[]{
                "AtmPressure-" + nodeId + "-in-mbar",
                "freqInHz-" + nodeId + "-VW-Ch1",
                "freqSqInDigit-" + nodeId + "-VW-Ch1",
                "thermResInOhms-" + nodeId + "-VW-Ch1",
                "freqInHz-" + nodeId + "-VW-Ch2",
                "freqSqInDigit-" + nodeId + "-VW-Ch2",
                "thermResInOhms-" + nodeId + "-VW-Ch2",
                "freqInHz-" + nodeId + "-VW-Ch3",
                "freqSqInDigit-" + nodeId + "-VW-Ch3",
                "thermResInOhms-" + nodeId + "-VW-Ch3",
                "freqInHz-" + nodeId + "-VW-Ch4",
                "freqSqInDigit-" + nodeId + "-VW-Ch4",
                "thermResInOhms-" + nodeId + "-VW-Ch4",
                "freqInHz-" + nodeId + "-VW-Ch5",
                "freqSqInDigit-" + nodeId + "-VW-Ch5",
                "thermResInOhms-" + nodeId + "-VW-Ch5"
        };
    }

    @Override
    public String[] dataColumns(OutReadingVWMessage reading) {
        final List<String> columns = new ArrayList<>();
        // When the pressure code is 'R', null is passed to the formatter instead of the pressure;
        // otherwise the pressure is formatted to one decimal.
        columns.add(app.util.NumberFormatter.format(reading.getPrCode() != 'R' ? Double.valueOf(reading.getPressure()) : null, 1));
        // Each ChannelId adds three cells, and a channel missing from the map adds three empty
        // cells.
        for (VWNode.ChannelId id : VWNode.ChannelId.values()) {
            columns.add((String) Optional.ofNullable(reading.channels.get(id))
                    .map(ChannelNameFunction.INSTANCE)
                    .orElse(""));
            columns.add(Optional.ofNullable(reading.channels.get(id))
                    .map(ChannelLabelFunction.INSTANCE)
                    .orElse(""));
            // If the thermistor value is null, map produces an empty Optional, so this cell is
            // also blank.
            columns.add((String) Optional.ofNullable(reading.channels.get(id))
                    .map(VWNode.Channel::getThermistor)
                    .map(ThreeDecimalDisplay.INSTANCE)
                    .orElse(""));
        }
        return columns.toArray(new String[0]);
    }

    @Override
    public String dataType() {
        return "readings";
    }
}
