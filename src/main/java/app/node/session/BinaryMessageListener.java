package app.node.session;

import com.brivano.ls.lib.exceptions.LsIncompleteMessage;
import com.brivano.ls.lib.exceptions.LsParsingException;

import app.core.transport.DataListener;

import i.a.a.b.f_2;

import java.util.Arrays;
import java.util.Objects;

public final class BinaryMessageListener implements DataListener {

  public final MessageReceiver owner;
  public final f_2 emitter;

  public BinaryMessageListener(MessageReceiver owner, f_2 emitter) {
    this.owner = owner;
    this.emitter = emitter;
  }

  @Override
  public final void onData(byte[] binary) {
    MessageReceiver aTHISOwner = owner;
    f_2 emitter = this.emitter;
    Objects.requireNonNull(aTHISOwner);
    MessageReceiver.LOG.r("Received binary node message");
    boolean done = false;
    try {
      // One chunk may hold several frames. After each parse, the unconsumed tail is parsed again
      // until every byte is used.
      do {
        emitter.e(aTHISOwner.parse(binary));
        int consumed = aTHISOwner.decoder.consumed;

        if (consumed == binary.length) {
          done = true;
        } else {
          binary = Arrays.copyOfRange(binary, consumed, binary.length);
        }
      } while (!done);
    } catch (LsIncompleteMessage e) {
      // An incomplete tail ends the loop, but messages already emitted from this chunk stay
      // emitted.
      MessageReceiver.LOG
          .i("Incomplete message received, not emitting an event until valid.", e);
    } catch (LsParsingException e) {
      MessageReceiver.LOG.m("Error parsing received message, not emitting it", e);
    }
  }
}
