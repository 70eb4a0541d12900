/*
 * Mapping function that casts each incoming message to Inc360AlarmMessage and returns its
 * alarmConfig field, through one shared singleton.
 */
package app.fakenode;

import app.dig.message.Inc360AlarmMessage;

import io.reactivex.rxjava3.functions.Function;

public final class AlarmConfigGetter implements Function {
   public static final AlarmConfigGetter INSTANCE = new AlarmConfigGetter();

   @Override
   public final Object apply(Object message) {
      return ((Inc360AlarmMessage)message).alarmConfig;
   }
}
