package app.ui.main.listeners;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

/**
 * Loads the node status and pairs it with the node's USB power info.
 */
public final class NodeLoadMapper implements Function<NodeGenerics, Object> {
    /**
     * Stateless singleton. A new NodePowerMapper is built around the given generics on each call.
     */
    public static final NodeLoadMapper INSTANCE = new NodeLoadMapper();

    @Override
    public final Object apply(final NodeGenerics generics) {
        return generics.getNodeStatus(true).k(new NodePowerMapper(generics));
    }
}
