/*
 * Supplier that wraps a stored NodeGenerics in Single.just; GenericsObservableMapper uses it as
 * its deferred source.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.NodeGenerics;

import java.util.Objects;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

public final class NodeGenericsSupplier
        implements Supplier {

    public final NodeGenerics generics;

    public NodeGenericsSupplier(NodeGenerics generics) {
        this.generics = generics;
    }

    @Override
    public final Object get() {
        NodeGenerics generics = this.generics;
        // Single.just rejects null anyway, but this check fails first with the message item is
        // null.
        Objects.requireNonNull(generics, "item is null");
        return
                Single.just(
                        generics
                );
    }
}
