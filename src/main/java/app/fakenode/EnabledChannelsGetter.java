/*
 * Mapping function singleton that casts each message to Inc360ConfigMessage and returns its
 * enabledChannels field unchanged.
 */
package app.fakenode;

import app.dig.message.Inc360ConfigMessage;

import io.reactivex.rxjava3.functions.Function;

public final class EnabledChannelsGetter implements Function {
   public static final EnabledChannelsGetter INSTANCE = new EnabledChannelsGetter();

   @Override
   public final Object apply(Object message) {
      return ((Inc360ConfigMessage)message).enabledChannels;
   }
}
