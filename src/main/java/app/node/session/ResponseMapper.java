/*
 * flatMap step that looks up a processor by the message's exact runtime class and replaces the
 * message with that processor's result. Messages of unregistered types pass through unchanged.
 */
package app.node.session;

import app.dig.message.MessageHeader;

import io.reactivex.rxjava3.functions.Function;

import java.util.Map;
import java.util.Objects;
import io.reactivex.rxjava3.core.Flowable;

public final class ResponseMapper implements Function {

  public static final ResponseMapper INSTANCE = new ResponseMapper();

  @Override
  public final Object apply(Object object) {
    MessageHeader msg = (MessageHeader) object;
    Class type = msg.getClass();
    Map processors = MessageProcessorRegistry.PROCESSORS;
    if (processors.containsKey(type)) {
      msg = MessageProcessorRegistry.getProcessor(type).handle(msg);
    }
    int bufferSize = Flowable.bufferSize();
    // A processor that returns null makes this fail with NullPointerException before Flowable.just
    // is reached.
    Objects.requireNonNull(msg, "item is null");
    return (Flowable.just(msg));
  }
}
