/*
 * Maps a MessageHeader to the DynamicNode's validateResponseCode result, with OK as the expected
 * code, so a reply header can be checked inside a reactive chain.
 */
package app.node.dynamic;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import com.brivano.ls.lib.nodes.dynamic.DynamicNode;

import io.reactivex.rxjava3.functions.Function;

public final class DynamicNodeSender implements Function {
   public final DynamicNode dynamicNode;

   @Override
   public final Object apply(Object header) {
      return this.dynamicNode
         .validateResponseCode((MessageHeader)header, OutResponseMessage.ResponseCode.OK);
   }

   public DynamicNodeSender(DynamicNode dynamicNode) {
      this.dynamicNode = dynamicNode;
   }
}
