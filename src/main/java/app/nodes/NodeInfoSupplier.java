package app.nodes;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;

import node.cache.NodeCache;

import i.a.a.b.j_2;
import i.a.a.e.h_2;

/**
 * Supplies the node stored under the current device id, or a newly created one when no id is set
 */
public final class NodeInfoSupplier implements h_2 {

    public static final NodeInfoSupplier INSTANCE = new NodeInfoSupplier();

    @Override
    public final Object get() throws LsNodeInfoUnavailable {
        // The no-id branch hands NodeInfoConsumer.INSTANCE to e, the same step
        // NodeInfoErrorHandler takes when it creates a node.
        return App.deviceId != null
                ? j_2.j(NodeCache.getInstance().getNode(App.deviceId))
                : NodeCache.getInstance().createNodeObservable().e(NodeInfoConsumer.INSTANCE);
    }
}
