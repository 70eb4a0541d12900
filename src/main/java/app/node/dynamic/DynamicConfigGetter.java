/*
 * Typed mapping function singleton that casts a message to DynamicConfigMessage and returns its
 * dynamicConfig; any other message type fails with ClassCastException.
 */
package app.node.dynamic;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;
import lorawan.message.payloadparser.DynamicConfigMessage;

import io.reactivex.rxjava3.functions.Function;

public final class DynamicConfigGetter implements Function<Object, DynamicConfig> {
   public static final DynamicConfigGetter INSTANCE = new DynamicConfigGetter();

   @Override
   public final DynamicConfig apply(Object message) {
      return ((DynamicConfigMessage)message).dynamicConfig;
   }
}
