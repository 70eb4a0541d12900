/*
 * Formats a PicoNode channel's processed value as text with the decimal count of its input type,
 * through one shared stateless instance; any other input fails the cast.
 */
package app.export.historic;

import com.brivano.ls.lib.nodes.pnode.PicoNode;

import app.util.NumberFormatter;

import java.util.function.Function;

public final class ChannelValueFunction implements Function
{
    public static final ChannelValueFunction INSTANCE = new ChannelValueFunction();

    @Override
    public final Object apply(Object ch)
    {
        PicoNode.Channel channel = (PicoNode.Channel) ch;
        return NumberFormatter.format(channel.getProcessedValue(), channel.getInType().getDecimals());
    }

}
