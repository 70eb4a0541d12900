/*
 * Turns an analog channel into export text by formatting its processed value with the number of
 * decimals its input type declares; callers share the single INSTANCE.
 */
package app.export.historic;

import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.util.NumberFormatter;

import java.util.function.Function;

public final class AnalogValueFunction implements Function<AnalogNode.Channel, String> {
    public static final AnalogValueFunction INSTANCE = new AnalogValueFunction();

    @Override
    public final String apply(AnalogNode.Channel ch) {
        return NumberFormatter.format(ch.getProcessedValue(), ch.getInType().getDecimals());
    }
}
