/*
 * Receives the Throwable from a node lookup and returns the Single to continue with. For
 * LsNodeInfoUnavailable it logs App.deviceId and switches to NodeCache's createNodeObservable;
 * when that succeeds, NodeInfoConsumer passes node.getLatency() to App.setDeviceId.
 */
package app.nodes;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;

import node.cache.NodeCache;

import io.reactivex.rxjava3.core.Single;

import java.util.Objects;

import timber.log.Timber;
import io.reactivex.rxjava3.functions.Function;

/**
 * Creates a new node when the stored one doesn't exist and passes any other error on
 */
public final class NodeInfoErrorHandler implements Function {

    public static final NodeInfoErrorHandler INSTANCE = new NodeInfoErrorHandler();

    @Override
    public final Object apply(Object o) {
        Throwable t = (Throwable) o;
        Single result;
        if (t instanceof LsNodeInfoUnavailable) {
            Timber.w("The node instance %s doesn't exist. Creating a new one", App.deviceId);
            // The new node's value is stored only after this Single succeeds; if creation fails,
            // that error goes on to the subscriber instead.
            result = NodeCache.getInstance()
                    .createNodeObservable()
                    .doOnSuccess(NodeInfoConsumer.INSTANCE);
        } else {
            Timber.e(t, "Received unexpected error when retrieving node instance");
            Objects.requireNonNull(t, "throwable is null");
            result = Single.error(t);
        }
        return result;
    }
}
