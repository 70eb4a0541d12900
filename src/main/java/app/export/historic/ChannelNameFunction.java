/*
 * Maps a VWNode.Channel to its frequency, formatted to three decimals by ThreeDecimalValue. If
 * OutReadingVWMessage.isValidFrequency rejects the frequency, the result is an empty string
 * instead.
 */
package app.export.historic;

import app.dig.message.OutReadingVWMessage;

import com.brivano.ls.lib.nodes.vw.VWNode;

import java.util.Optional;
import java.util.function.Function;

/**
 * Holds no state, so the shared INSTANCE can serve every caller.
 */
public final
class ChannelNameFunction implements Function {

    public static final ChannelNameFunction INSTANCE = new ChannelNameFunction();

    @Override
    public final Object apply(Object self) {

        return (String)Optional.of(((VWNode.Channel)self).getFreq())
                         .filter(OutReadingVWMessage::isValidFrequency)
                                   .map(ThreeDecimalValue.INSTANCE)
                                   .orElse("");
    }

}
