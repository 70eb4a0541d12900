/*
 * Confirms a node ID change by comparing the ID in a HealthMessage with the expected new ID. On a
 * match it drops the previous ID from the shared NodeCache singleton and completes; otherwise it
 * fails with LsException.
 */
package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsException;
import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.HealthMessage;

import node.cache.NodeCache;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;

public final class NodeIdChangeCheck implements Supplier {
   public final BaseNode node;
   public final HealthMessage status;
   public final long nodeId;
   public final long previousId;

   public NodeIdChangeCheck(BaseNode node, HealthMessage status, long nodeId, long previousId) {
      this.node = node;
      this.status = status;
      this.nodeId = nodeId;
      this.previousId = previousId;
   }

   @Override
   public final Object get() {
      HealthMessage healthMsg = this.status;
      long expectedNodeId = this.nodeId;
      long previousId = this.previousId;
      Completable result;
      // Example: with expected 42 and reply 42, previousId is removed and the Completable
      // completes; a reply still showing the old ID, say 7, errors.
      if (healthMsg.getNodeId() == expectedNodeId) {
         // Runs only on a match, so the old entry stays cached whenever the change is not
         // confirmed.
         NodeCache.getInstance().removeNode(previousId);
         result = Completable.complete();
      } else {
         result = Completable.error(
                 new LsException("Node ID hasn't changed"));
      }
      return result;
   }
}
