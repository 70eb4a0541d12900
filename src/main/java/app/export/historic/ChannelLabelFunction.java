/*
 * Builds export text from a VWNode channel's frequency, giving an empty string when the frequency
 * fails OutReadingVWMessage.isValidFrequency.
 */
package app.export.historic;

import com.brivano.ls.lib.nodes.vw.VWNode;

import app.dig.message.OutReadingVWMessage;

import java.util.Optional;
import java.util.function.Function;

public final class ChannelLabelFunction implements Function<VWNode.Channel, String> {
    public static final ChannelLabelFunction INSTANCE = new ChannelLabelFunction();

    @Override
    public final String apply(VWNode.Channel c) {
        // Optional.of requires getFreq to be non-null; a valid value goes through
        // SquareDivideByThousandFunction, then ThreeDecimalRounder, and the result is cast to
        // String.
        return (String) Optional.of(c.getFreq())
                .filter(OutReadingVWMessage::isValidFrequency)
                .map(SquareDivideByThousandFunction.INSTANCE)
                .map(ThreeDecimalRounder.INSTANCE)
                .orElse("");
    }
}
