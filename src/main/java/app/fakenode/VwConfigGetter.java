package app.fakenode;

import app.dig.message.OutVWConfigMessage;

import i.a.a.e.e_2;

/**
 * Shared stateless mapper; input must be an OutVWConfigMessage or the cast fails.
 */
public final class VwConfigGetter implements e_2 {
   public static final VwConfigGetter INSTANCE = new VwConfigGetter();

   @Override
   public final Object apply(Object message) {
      return ((OutVWConfigMessage)message).vwConfig;
   }
}
