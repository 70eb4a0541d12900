/*
 * Flat-map step that reads the node's change threshold when apply runs and passes it through a
 * FloatValueNode and ThresholdGetter. It then emits the threshold together with the given VWConfig
 * as one SensorConfigVW.
 */
package app.fakenode;

import com.brivano.ls.lib.nodes.vw.SensorConfigVW;
import com.brivano.ls.lib.nodes.vw.VWConfig;

import app.sensor.simulation.FloatValueNode;

public final class VWConfigMapper implements io.reactivex.rxjava3.functions.Function {
    public final VWNode2 node;

    public VWConfigMapper(VWNode2 node) {
        this.node = node;
    }

    @Override
    public Object apply(Object obj) {
        VWNode2 node = this.node;
        VWConfig config = (VWConfig)obj;

        return io.reactivex.rxjava3.core.Single.just(new FloatValueNode(node.type, (int)node.nodeId, node.changeThreshold))
            .map(ThresholdGetter.INSTANCE)
            .map(threshold -> new SensorConfigVW(config, (Float) threshold));
    }
}
