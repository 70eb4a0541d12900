/*
 * Supplier that returns the node's powerOff Completable when the upload flag is set, and an
 * already completed Completable otherwise.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;

public final class ConditionalMetadataSupplier implements Supplier {
    public final BaseNode node;
    public final boolean uploadConfigurationEnabled;

    public ConditionalMetadataSupplier(BaseNode node, boolean uploadConfigurationEnabled) {
        this.node = node;
        this.uploadConfigurationEnabled = uploadConfigurationEnabled;
    }

    @Override
    public final Object get() {
        BaseNode node = this.node;
        boolean enabled = this.uploadConfigurationEnabled;
        // powerOff is called only on the true branch, so a false flag never touches the node and
        // subscribers complete at once.
        return enabled
                ? node.powerOff() : Completable.complete();
    }
}
