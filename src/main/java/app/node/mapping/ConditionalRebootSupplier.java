/*
 * Supplier that returns the node's powerOff Completable when rebootEnabled is true, and a
 * completed Completable when it is false.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;

public final class ConditionalRebootSupplier implements Supplier {

    public final BaseNode node;
    public final boolean rebootEnabled;

    public ConditionalRebootSupplier(BaseNode node, boolean rebootEnabled) {
        this.node = node;
        this.rebootEnabled = rebootEnabled;
    }

    @Override
    public final Object get() {
        BaseNode node = this.node;
        boolean rebootEnabled = this.rebootEnabled;
        // node.powerOff is invoked only on the true branch; with a false flag the node is left
        // untouched.
        return
                rebootEnabled ?
                node.powerOff() :
                Completable.complete();
    }
}
