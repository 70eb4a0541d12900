/*
 * Supplier that sets the node's sample rate from the stored Integer, or completes at once when
 * that value is null.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;

public final class NodeIdSupplier implements Supplier {
   public final BaseNode node;
   public final Integer nodeId;

   public NodeIdSupplier(BaseNode node, Integer nodeId) {
      this.node = node;
      this.nodeId = nodeId;
   }

   @Override
   public final Object get() {
        BaseNode baseNode = this.node;
        Integer targetNodeId = this.nodeId;
        // A null value skips setSampleRate entirely; otherwise it is unboxed, so 30 becomes
        // setSampleRate(30).
        return targetNodeId !=
                null ? baseNode.setSampleRate(
                        targetNodeId.intValue()
        ) : Completable.complete();
    }
}
