/*
 * Builds a Completable from a fresh node status request made with the flag false, and hands the
 * emitted status to ConstantResultMapper, which decides how it completes.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import io.reactivex.rxjava3.functions.Supplier;

public final class ConnectionStateGetter implements Supplier {
    public final BaseNode node;

    public ConnectionStateGetter(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object get() {
        return node.getNodeStatus(false)
                .flatMapCompletable(ConstantResultMapper.INSTANCE);
    }
}
