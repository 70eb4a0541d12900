/*
 * Raises an incoming integer to at least the node's maximum airtime for the stored region and tx
 * power, returning the larger value as an int.
 */
package app.node.mapping;

import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.nodes.BaseNode;

import io.reactivex.rxjava3.functions.Function;

public final class MaxRegionPowerMapper
        implements Function {
    public final BaseNode node;
    public final RadioRegionsConfigs.RadioRegion region;
    public final int txPower;

    public MaxRegionPowerMapper(BaseNode node, RadioRegionsConfigs.RadioRegion region, int txPower) {
        this.node = node;
        this.region = region;
        this.txPower = txPower;
    }

    @Override
    public final Object apply(Object o) {
        Integer sf = (Integer) o;
        // For example, an airtime of 400 and an input of 1000 give 1000, while an input of 100
        // gives 400.
        return (int) Math.max(node.calculateMaxAirtime(region, txPower),
                sf.intValue());
    }
}
