package app.fakenode;

import app.dig.message.Inc360AlarmMessage;

import i.a.a.e.e_2;

/**
 * Shared stateless mapper; input must be an Inc360AlarmMessage or the cast fails.
 */
public final class AlarmConfigGetter implements e_2 {
   public static final AlarmConfigGetter INSTANCE = new AlarmConfigGetter();

   @Override
   public final Object apply(Object message) {
      return ((Inc360AlarmMessage)message).alarmConfig;
   }
}
