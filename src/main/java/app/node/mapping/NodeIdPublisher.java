package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import node.cache.NodeCache;

import i.a.a.e.a;

public final class NodeIdPublisher implements a {
   public final BaseNode node;

   public NodeIdPublisher(BaseNode node) {
      this.node = node;
   }

   @Override
   public final void run() {
      // Removes the node's current id from the shared NodeCache each time this runs.
      NodeCache.getInstance().removeNode(node.nodeId);
   }
}
