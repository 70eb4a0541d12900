/*
 * Maps the emitted node to the completable carrying the change, by passing newNodeId to that
 * node's setNextWakeup.
 */
package app.ui.changenodeid;

import com.brivano.ls.lib.nodes.NodeGenerics;

/**
 * Requests the node to change its Id.
 */
public final class NodeIdSetter implements io.reactivex.rxjava3.functions.Function {

    public final int newNodeId;

    public NodeIdSetter(final int newNodeId) {
        this.newNodeId = newNodeId;
    }

    @Override
    public final Object apply(final Object o) {
        return ((NodeGenerics) o).setNextWakeup(newNodeId);
    }
}
