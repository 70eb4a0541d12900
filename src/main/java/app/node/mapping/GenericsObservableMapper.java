package app.node.mapping;

import com.brivano.ls.lib.nodes.NodeGenerics;

import i.a.a.b.b;
import i.a.a.f.e.c.c;

public final class GenericsObservableMapper implements i.a.a.e.e_2 {

    public static final GenericsObservableMapper INSTANCE =
            new GenericsObservableMapper();

    @Override
    public final Object apply(Object obj) {

        NodeGenerics generics = (NodeGenerics) obj;
        b observable = generics.getCreationObservable();
        // A new supplier is made on every call, so it holds this NodeGenerics alongside its
        // creation observable.
        NodeGenericsSupplier supplier = new NodeGenericsSupplier(generics);

        return observable.d(
            new c<>(
                supplier
            )
        );
    }
}
