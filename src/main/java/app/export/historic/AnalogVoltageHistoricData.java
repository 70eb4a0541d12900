/*
 * Exports voltage readings from the same analog node model as CSV, with a type cell and a value
 * cell for each channel. The constructor rejects any model that is not an LS_G6_ANALOG4 model name
 * after the base fields are set. The headers are fixed at four channels, while dataColumns walks
 * every AnalogNode.ChannelId value and looks it up in the reading's channels map. HistoricData
 * adds the timestamp column in front and sorts the rows.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.dig.message.OutReadingVoltMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class AnalogVoltageHistoricData extends HistoricData<OutReadingVoltMessage> {

    public AnalogVoltageHistoricData(List<OutReadingVoltMessage> readings, long nodeId, long gatewayId, String model) {
        super(readings, nodeId, gatewayId, model);
        if( !NodeType.LS_G6_ANALOG4.hasModelName(model) ) {
            throw new LsRuntimeException("Can't build historic data for " + AnalogVoltageHistoricData.class.getSimpleName() + "for node type" + model + ".");
        }
    }

    @Override
    public String[] dataHeaders() {
        // "type-534-Volt-Ch1,value-534-Volt-Ch1,type-534-Volt-Ch2,value-534-Volt-Ch2,type-534-Volt-Ch3,value-534-Volt-Ch3,type-534-Volt-Ch4,value-534-Volt-Ch4"
        return new String[]{
                "type-" + nodeId + "-Volt-Ch1",
                "value-" + nodeId + "-Volt-Ch1",
                "type-" + nodeId + "-Volt-Ch2",
                "value-" + nodeId + "-Volt-Ch2",
                "type-" + nodeId + "-Volt-Ch3",
                "value-" + nodeId + "-Volt-Ch3",
                "type-" + nodeId + "-Volt-Ch4",
                "value-" + nodeId + "-Volt-Ch4"
        };
    }

    @Override
    public String[] dataColumns(OutReadingVoltMessage reading) {
        final List<String> columns = new ArrayList<>();
        // Each enum value adds exactly two cells, so the row width is twice the number of
        // ChannelId values, in their declaration order.
        for (AnalogNode.ChannelId id : AnalogNode.ChannelId.values()) {
            // When the map has no entry for this id, the Optional is empty and both the type cell
            // and the value cell become "".
            Optional<AnalogNode.Channel> channel = Optional.ofNullable(reading.channels.get(id));
            // write type
            columns.add(channel
                    .map(AnalogNode.Channel::getInType)
                    .map(AnalogNode.InputType::getLabel)
                    .orElse(""));
            // write value
            columns.add(channel
                    .map(AnalogValueFunction.INSTANCE)
                    .orElse(""));
        }
        return columns.toArray(new String[0]);
    }

    @Override
    public String dataType() {
        return "readings";
    }
}
