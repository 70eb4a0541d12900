/*
 * Maps a HealthMessage to the node's reboot-status check and, once that check completes, runs a
 * DelayedStopRunnable built from the node and the stored ID.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.HealthMessage;
import io.reactivex.rxjava3.functions.Function;

public final class NodeLookupFunction implements Function {
   public final BaseNode node;
   public final long nodeId;

   public NodeLookupFunction(BaseNode node, long nodeId) {
      this.node = node;
      this.nodeId = nodeId;
   }

   @Override
   public final Object apply(Object value) {
         BaseNode node = this.node;
         long nodeId = this.nodeId;
         HealthMessage healthMsg = (HealthMessage) value;
         // doOnComplete runs the runnable only after a successful completion; if checkRebootStatus
         // errors, the runnable is skipped.
         return
                 node.checkRebootStatus(
                         healthMsg,
                         false
                 ).doOnComplete(
                         new DelayedStopRunnable(
                                 node,
                                 nodeId
                         ));
   }
}
