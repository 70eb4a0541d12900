/*
 * Turns a map entry into the channel config stored under that entry's key in the given Pico
 * config; the entry's value is ignored.
 */
package app.node.mapping.pico;

import com.brivano.ls.lib.nodes.pnode.PicoConfig;

import java.util.Map;
import java.util.function.Function;

public final class PicoChannelLookup implements Function {

    public final PicoConfig config;

    public PicoChannelLookup(PicoConfig config) {
        this.config = config;
    }

    @Override
    public Object apply(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object id = entry.getKey();
        // A key with no channel gives null under the standard Map.get contract.
        return config.getChannelConfigMap().get(id);
    }

}
