/*
 * Maps a MessageHeader to the Inc360Node's validateResponseCode result, with OK as the expected
 * code, so a reply header can be checked inside a reactive chain.
 */
package app.node.inc360;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import com.brivano.ls.lib.nodes.inc360.Inc360Node;

import io.reactivex.rxjava3.functions.Function;

public final class Inc360NodeSender implements Function {
   public final Inc360Node inc360Node;

   @Override
   public final Object apply(Object header) {
      return this.inc360Node
         .validateResponseCode((MessageHeader)header, OutResponseMessage.ResponseCode.OK);
   }

   public Inc360NodeSender(Inc360Node inc360Node) {
      this.inc360Node = inc360Node;
   }
}
