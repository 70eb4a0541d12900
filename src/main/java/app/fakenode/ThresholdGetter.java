/*
 * Mapping function singleton that casts each message to OutVWThresholdMessage and returns its
 * threshold field unchanged.
 */
package app.fakenode;

import app.dig.message.OutVWThresholdMessage;

import io.reactivex.rxjava3.functions.Function;

public final class ThresholdGetter implements Function {
   public static final ThresholdGetter INSTANCE = new ThresholdGetter();

   @Override
   public final Object apply(Object message) {
      return ((OutVWThresholdMessage)message).threshold;
   }
}
