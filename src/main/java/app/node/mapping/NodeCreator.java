package app.node.mapping;

import com.brivano.ls.lib.nodes.NodeFactory;

import app.dig.message.OutInfoMessage;

public final class NodeCreator implements i.a.a.e.e_2 {

   public final NodeFactory factory;

   public NodeCreator(NodeFactory factory) {
      this.factory = factory;
   }

   @Override
   public final Object apply(Object message) {
      NodeFactory factory = this.factory;
      OutInfoMessage info = (OutInfoMessage) message;
      // A message other than OutInfoMessage fails the cast; the node comes from its getPrCode()
      // and getNodeId() values.
      return factory.createNodeInstance(
              info.getPrCode(),
              info.getNodeId()
      );
   }
}
