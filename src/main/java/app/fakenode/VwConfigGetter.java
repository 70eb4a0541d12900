/*
 * Mapping function singleton that casts each message to OutVWConfigMessage and returns its
 * vwConfig field.
 */
package app.fakenode;

import app.dig.message.OutVWConfigMessage;

import io.reactivex.rxjava3.functions.Function;

public final class VwConfigGetter implements Function {
   public static final VwConfigGetter INSTANCE = new VwConfigGetter();

   @Override
   public final Object apply(Object message) {
      return ((OutVWConfigMessage)message).vwConfig;
   }
}
