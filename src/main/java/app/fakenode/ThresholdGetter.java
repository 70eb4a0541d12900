package app.fakenode;

import app.dig.message.OutVWThresholdMessage;

import i.a.a.e.e_2;

/**
 * Shared stateless mapper; input must be an OutVWThresholdMessage or the cast fails.
 */
public final class ThresholdGetter implements e_2 {
   public static final ThresholdGetter INSTANCE = new ThresholdGetter();

   @Override
   public final Object apply(Object message) {
      return ((OutVWThresholdMessage)message).threshold;
   }
}
