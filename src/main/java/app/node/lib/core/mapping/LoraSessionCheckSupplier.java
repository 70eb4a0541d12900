package app.node.lib.core.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.node.mapping.LoraSessionCheck;

import io.reactivex.rxjava3.functions.Supplier;

/**
 * Reads the node's LoRa session (request 15) and fails with LsLoraSessionException unless the
 * join is activated.
 */
public final class LoraSessionCheckSupplier implements Supplier {
    public final BaseNode node;

    public LoraSessionCheckSupplier(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object get() {
        return node.getRadioStatus().flatMapCompletable(LoraSessionCheck.INSTANCE);
    }
}
