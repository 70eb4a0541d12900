/*
 * Exports Pico node readings for LS_G6_PICO models as five-column rows. The columns are the node's
 * internal temperature, the input-type label of channel 1, and one value each for the first three
 * channels. dataHeaders and dataColumns must stay aligned; missing channels produce empty cells.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.pnode.PicoNode;

import app.dig.message.PicoReadingMessage;
import app.dig.message.TimedMessage;

import app.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class PicoHistory extends HistoricData {

    public PicoHistory(List<TimedMessage> content, long fromTime, long toTime, String modelName) {
        super(content, fromTime, toTime, modelName);

        // A model name not registered for LS_G6_PICO throws LsRuntimeException once the superclass
        // constructor has finished.
        if (!NodeType.LS_G6_PICO.hasModelName(modelName)) {
            throw new LsRuntimeException("Can't build historic data for " + PicoHistory.class.getSimpleName()
                    + "for node type" + modelName + ".");
        }
    }

    @Override
    public String[] dataHeaders() {
        // The five headers correspond to: temperature, the Ch1 label, then the values of ChannelId
        // entries 0, 1 and 2 as added by the loop in dataColumns.
        return new String[]{
                String.format("InternalTempInCelsius-%s-Node", nodeId),

                String.format("type-%s-Ch1", nodeId),
                String.format("value-%s-Ch1", nodeId),
                String.format("thermResInOhms-%s-Ch2", nodeId),
                String.format("pulses-%s-Ch3", nodeId),
        };
    }

    @Override
    public String[] dataColumns(TimedMessage msg) {
        PicoReadingMessage reading = (PicoReadingMessage) msg;

        List<String> values = new ArrayList<>();

        // intValue drops any fractional part before the two-decimal formatting; for a floating
        // temperature, 23.7 reaches the formatter as 23.0. A null temperature throws
        // NullPointerException here.
        values.add(NumberFormatter.format(Double.valueOf(reading.temperature.intValue()), 2));

        // Empty when channel 1 is missing from the map; otherwise its input type's label.
        values.add(Optional.ofNullable(reading.channels.get(PicoNode.ChannelId.CHANNEL_1)).map(PicoNode.Channel::getInType).map(PicoNode.InputType::getLabel).orElse(""));

        // Only the first three channels have a column
        PicoNode.ChannelId[] ids = PicoNode.ChannelId.values();
        // Relies on ChannelId declaring at least three constants in the same order as the headers;
        // fewer would throw ArrayIndexOutOfBoundsException. Each missing channel adds an empty
        // string, so the row always has five cells.
        for (int i = 0; i < 3; i++) {
            PicoNode.ChannelId id = ids[i];
            values.add((String) Optional.ofNullable(reading.channels.get(id)).map(ChannelValueFunction.INSTANCE).orElse(""));
        }

        return values.toArray(new String[0]);
    }

    @Override
    public String dataType() {
        return "readings";
    }
}
