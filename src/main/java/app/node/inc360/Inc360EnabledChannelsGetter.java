/*
 * Typed mapping function singleton that casts a message to Inc360ConfigMessage and returns its
 * per-channel enabled map; other message types fail with ClassCastException.
 */
package app.node.inc360;

import app.dig.message.Inc360ConfigMessage;
import com.brivano.ls.lib.nodes.inc360.Inc360Node;
import java.util.EnumMap;

import io.reactivex.rxjava3.functions.Function;

public final class Inc360EnabledChannelsGetter implements Function<Object, EnumMap<Inc360Node.Channel, Boolean>> {
   public static final Inc360EnabledChannelsGetter INSTANCE = new Inc360EnabledChannelsGetter();

   @Override
   public final EnumMap<Inc360Node.Channel, Boolean> apply(Object message) {
      return ((Inc360ConfigMessage)message).enabledChannels;
   }
}
