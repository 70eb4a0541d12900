package app.nodes;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;

import node.cache.NodeCache;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * Supplies the node stored under the current device id, or a newly created one when no id is set
 */
public final class NodeInfoSupplier implements Supplier {

    public static final NodeInfoSupplier INSTANCE = new NodeInfoSupplier();

    @Override
    public final Object get() throws LsNodeInfoUnavailable {
        // The no-id branch hands NodeInfoConsumer.INSTANCE to e, the same step
        // NodeInfoErrorHandler takes when it creates a node.
        return App.deviceId != null
                ? Single.just(NodeCache.getInstance().getNode(App.deviceId))
                : NodeCache.getInstance().createNodeObservable().doOnSuccess(NodeInfoConsumer.INSTANCE);
    }
}
