/*
 * Maps a NodeGenerics to a Single that emits the same generics once its creation Completable has
 * finished.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class GenericsObservableMapper implements Function {

    public static final GenericsObservableMapper INSTANCE =
            new GenericsObservableMapper();

    @Override
    public final Object apply(Object obj) {

        NodeGenerics generics = (NodeGenerics) obj;
        Completable observable = generics.getCreationObservable();
        NodeGenericsSupplier supplier = new NodeGenericsSupplier(generics);

        // Single.defer calls the supplier only after the creation Completable completes; if that
        // Completable errors, the error passes through and the generics are never emitted.
        return observable.andThen(
            Single.defer(
                supplier
            )
        );
    }
}
