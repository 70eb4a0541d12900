package app.nodes;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;

import node.cache.NodeCache;

import i.a.a.b.j_2;

import java.util.Objects;

import p.a.a;

/**
 * Creates a new node when the stored one doesn't exist and passes any other error on
 */
public final class NodeInfoErrorHandler implements i.a.a.e.e_2 {

    public static final NodeInfoErrorHandler INSTANCE = new NodeInfoErrorHandler();

    @Override
    public final Object apply(Object o) {
        Throwable t = (Throwable) o;
        j_2 result;
        // Only a missing stored node is recovered from, and the new node goes through
        // NodeInfoConsumer like in NodeInfoSupplier.
        if (t instanceof LsNodeInfoUnavailable) {
            a.d.o("The node instance %s doesn't exist. Creating a new one", App.deviceId);
            result = NodeCache.getInstance()
                    .createNodeObservable()
                    .e(NodeInfoConsumer.INSTANCE);
        } else {
            a.d.e(t, "Received unexpected error when retrieving node instance");
            // A null throwable fails the instanceof check, is logged, then throws
            // NullPointerException here.
            Objects.requireNonNull(t, "throwable is null");
            result = new i.a.a.f.e.c.g_2<>(t);
        }
        return result;
    }
}
