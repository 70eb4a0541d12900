/*
 * Function that builds a node instance from an OutInfoMessage by passing its getPrCode and
 * getNodeId values to the stored NodeFactory.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.NodeFactory;

import app.dig.message.OutInfoMessage;
import io.reactivex.rxjava3.functions.Function;

public final class NodeCreator implements Function {

   public final NodeFactory factory;

   public NodeCreator(NodeFactory factory) {
      this.factory = factory;
   }

   @Override
   public final Object apply(Object message) {
      NodeFactory factory = this.factory;
      OutInfoMessage info = (OutInfoMessage) message;
      // The code goes first and the node ID second.
      return factory.createNodeInstance(
              info.getPrCode(),
              info.getNodeId()
      );
   }
}
