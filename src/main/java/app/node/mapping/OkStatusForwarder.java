/*
 * Function that asks the node to validate a response header against the OK code and returns
 * whatever validateResponseCode returns.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.OutResponseMessage;
import app.dig.message.MessageHeader;
import io.reactivex.rxjava3.functions.Function;

public final class OkStatusForwarder implements Function {
   public final BaseNode node;

   public OkStatusForwarder(BaseNode node) {
      this.node = node;
   }

   @Override
   public final Object apply(Object value) {
      BaseNode node = this.node;
      MessageHeader responseMsg = (MessageHeader) value;

      // The cast to MessageHeader fails with ClassCastException for any other input.
      return node.validateResponseCode(
              responseMsg,
              OutResponseMessage.ResponseCode.OK
      );
   }
}
