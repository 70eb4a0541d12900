package app.firmwareupdate.ui;

import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

/**
 * Turns each emitted node into the Integer that the flash stream feeds into progress.
 */
public final class NodeValueFunction implements Function<NodeGenerics, Integer> {

    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final NodeValueFunction INSTANCE = new NodeValueFunction();

    @Override
    public final Integer apply(NodeGenerics nodeGenerics) {
        Node node = nodeGenerics;
        return node.readRegister(node.getRetryCount());
    }
}
