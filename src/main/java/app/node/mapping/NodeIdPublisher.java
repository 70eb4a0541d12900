/*
 * Action that removes the node's current nodeId from the NodeCache singleton when run.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import node.cache.NodeCache;

import io.reactivex.rxjava3.functions.Action;

public final class NodeIdPublisher implements Action {
   public final BaseNode node;

   public NodeIdPublisher(BaseNode node) {
      this.node = node;
   }

   @Override
   public final void run() {
      // node.nodeId is read at run time, not at construction.
      NodeCache.getInstance().removeNode(node.nodeId);
   }
}
