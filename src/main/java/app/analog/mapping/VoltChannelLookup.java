/*
 * Resolves a map entry's channel number to the channel config currently held in the stored
 * VoltConfig.
 */
package app.analog.mapping;

import com.brivano.ls.lib.nodes.analog.VoltConfig;

import java.util.Map;
import java.util.function.Function;

public final class VoltChannelLookup implements Function {
    public final VoltConfig voltConfig;

    public VoltChannelLookup(final VoltConfig voltConfig) {
        this.voltConfig = voltConfig;
    }

    @Override
    public Object apply(final Object o) {

        Map.Entry<Integer, VoltConfig.VoltChannelConfig> entry = (Map.Entry<Integer, VoltConfig.VoltChannelConfig>) o;

        // The entry's value plays no part in the lookup, and an unknown key gives null from
        // Map.get.
        return voltConfig.getChannelConfigMap().get(entry.getKey());
    }
}
