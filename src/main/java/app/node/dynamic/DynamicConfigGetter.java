package app.node.dynamic;

import lorawan.message.payloadparser.DynamicConfigMessage;

import i.a.a.e.e_2;

/**
 * Shared stateless mapper; input must be a DynamicConfigMessage or the cast fails.
 */
public final class DynamicConfigGetter implements e_2 {
   public static final DynamicConfigGetter INSTANCE = new DynamicConfigGetter();

   @Override
   public final Object apply(Object message) {
      return ((DynamicConfigMessage)message).dynamicConfig;
   }
}
