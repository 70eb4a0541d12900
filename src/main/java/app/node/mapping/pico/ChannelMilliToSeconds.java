package app.node.mapping.pico;

import com.brivano.ls.lib.nodes.pnode.PicoConfig;

import java.util.function.Function;

// Warm-up time of a channel in whole seconds, 0 when its input type has none.
public final class ChannelMilliToSeconds implements Function {

    public static final ChannelMilliToSeconds INSTANCE = new ChannelMilliToSeconds();

    @Override
    public Object apply(Object o) {
        PicoConfig.PicoChannelConfig cc = (PicoConfig.PicoChannelConfig) o;
        // Channels whose input type needs no warm-up give 0 whatever value is stored.
        if (cc.getInputType().hasWarmup()) {
            // Divides by 1000, so 3000 ms gives 3.
            return cc.getSensorWarmupMs() / 1000;
        }
        return 0;
    }

}
