package app.node.inc360;

import app.dig.message.Inc360ConfigMessage;

import i.a.a.e.e_2;

/**
 * Shared stateless mapper; input must be an Inc360ConfigMessage or the cast fails.
 */
public final class Inc360EnabledChannelsGetter implements e_2 {
   public static final Inc360EnabledChannelsGetter INSTANCE = new Inc360EnabledChannelsGetter();

   @Override
   public final Object apply(Object message) {
      return ((Inc360ConfigMessage)message).enabledChannels;
   }
}
