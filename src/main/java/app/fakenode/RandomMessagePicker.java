/*
 * On each tick, adds one randomly chosen message from the captured list to the shared sink and
 * emits that same sink object, so the sink grows by one message per tick.
 */
package app.fakenode;

import app.dig.message.OutRecoverAllDataMessagesWrapper;
import app.dig.message.TimedMessage;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class RandomMessagePicker implements Function {
   public final List messages;
   public final OutRecoverAllDataMessagesWrapper sink;

   @Override
   public final Object apply(Object value) {
      List messages = this.messages;
      OutRecoverAllDataMessagesWrapper sink = this.sink;
      Long tick = (Long)value;
      // nextInt needs a positive bound, so an empty list throws here; picks are with replacement,
      // so one message can be added several times.
      sink.addMessage((TimedMessage)messages.get(FakeNode.random.nextInt(messages.size())));
      return sink;
   }

   public RandomMessagePicker(List messages, OutRecoverAllDataMessagesWrapper sink) {
      this.messages = messages;
      this.sink = sink;
   }
}
