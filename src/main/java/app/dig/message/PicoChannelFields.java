/*
 * Builds the two display rows for one decoded channel at construction: its input type label, and
 * its processed value formatted with that type's decimals and units. The message and channel are
 * kept as fields, but the rows are fixed once the constructor returns.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.pnode.PicoNode;

import app.util.NumberFormatter;
import radio.coverage.KeyValueItem;

import java.util.ArrayList;

public class PicoChannelFields extends ArrayList<KeyValueItem> {

    public final PicoReadingMessage picoMessage;
    public final PicoNode.Channel channel;

    public PicoChannelFields(PicoReadingMessage picoMessage, PicoNode.Channel channel) {
        this.picoMessage = picoMessage;
        this.channel = channel;

        this.add(new KeyValueItem(PicoReadingMessage.INPUT_TYPE_LABEL, channel.getInType().getLabel()));
        this.add(
                new KeyValueItem(
                        PicoReadingMessage.READING_LABEL,
                        NumberFormatter.format(channel.getProcessedValue(),
                                channel.getInType().getDecimals(),
                                channel.getInType().getUnits())
                )
        );
    }
}
