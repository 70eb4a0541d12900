/*
 * Maps a channel map entry to the channel config that the stored VoltConfig holds for the entry's
 * key.
 */
package app.analog.mapping;

import com.brivano.ls.lib.nodes.analog.VoltConfig;

import java.util.Map;
import java.util.function.Function;

public final class VoltChannelEntryLookup implements Function {

    public final VoltConfig voltConfig;

    public VoltChannelEntryLookup(final VoltConfig voltConfig) {
        this.voltConfig = voltConfig;
    }

    @Override
    public Object apply(final Object o) {
        Map.Entry<Integer, VoltConfig.VoltChannelConfig> entry = (Map.Entry<Integer, VoltConfig.VoltChannelConfig>) o;

        // Only the key is read and the entry's own value is ignored; a key absent from the map
        // yields null.
        return voltConfig.getChannelConfigMap().get(entry.getKey());
    }
}
