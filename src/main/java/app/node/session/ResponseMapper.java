package app.node.session;

import app.dig.message.MessageHeader;

import i.a.a.e.e_2;

import java.util.Map;
import java.util.Objects;

public final class ResponseMapper implements e_2 {

  public static final ResponseMapper INSTANCE = new ResponseMapper();

  @Override
  public final Object apply(Object object) {
    MessageHeader msg = (MessageHeader) object;
    Class type = msg.getClass();
    Map processors = MessageProcessorRegistry.PROCESSORS;
    // Lookup is by exact runtime class. Messages with no registered processor pass unchanged.
    if (processors.containsKey(type)) {
      msg = MessageProcessorRegistry.getProcessor(type).process(msg);
    }
    int bufferSize = i.a.a.b.e_2.b_3;
    // A processor returning null fails here with "item is null".
    Objects.requireNonNull(msg, "item is null");
    return (new i.a.a.f.e.b.u<>(msg));
  }
}
