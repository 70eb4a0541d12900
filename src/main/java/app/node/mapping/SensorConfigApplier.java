/*
 * Applies a SensorConfig to a node by fetching the node's firmware version first and then passing
 * the result, with the config, to SamplingRateApplier.
 */
package app.node.mapping;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.BaseNode;
import io.reactivex.rxjava3.functions.Function;

public final class SensorConfigApplier implements Function {

    public final BaseNode node;

    public SensorConfigApplier(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object obj) {
        BaseNode localNode = this.node;
        SensorConfig config = (SensorConfig) obj;
        // Because of flatMap, SamplingRateApplier runs only after fetchFirmwareVersion succeeds;
        // an error there skips it.
        return localNode.fetchFirmwareVersion()
                .flatMap(
                        new SamplingRateApplier(
                                localNode,
                                config
                        )
                );
    }
}
