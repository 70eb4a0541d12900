package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import i.a.a.f.e.a.d;

public final class NodeIdSupplier implements i.a.a.e.h_2 {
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
        // setSampleRate runs only for a non-null id, and only when get() is called; otherwise d.a
        // is returned.
        return targetNodeId !=
                null ? baseNode.setSampleRate(
                        targetNodeId.intValue()
        ) : d.a;
    }
}
