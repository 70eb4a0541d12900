/*
 * Handles the HealthMessage reply to a node ID change: it runs the node's reboot-status check
 * first, then NodeIdChangeCheck verifies the reported ID.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.HealthMessage;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

public final class NodeIdChangeCall implements Function {

    public final BaseNode node;
    public final long nodeId;
    public final long previousId;

    public NodeIdChangeCall(BaseNode node, long nodeId, long previousId) {
        this.node = node;
        this.nodeId = nodeId;
        this.previousId = previousId;
    }

    @Override
    public final Object apply(Object value) {
        BaseNode node = this.node;
        long nodeId = this.nodeId;
        long previousId = this.previousId;
        HealthMessage healthMsg = (HealthMessage) value;
        // Completable.defer builds the check only after checkRebootStatus completes, so if the
        // reboot check fails, the cache is never touched.
        return node.checkRebootStatus(
                healthMsg,
                false
        ).andThen(Completable.defer(new NodeIdChangeCheck(node, healthMsg, nodeId, previousId)));
    }
}
