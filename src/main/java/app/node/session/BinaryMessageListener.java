/*
 * Receives raw bytes from the transport and pushes each decoded node message to the Flowable
 * emitter, working through a chunk that holds several frames one frame at a time. Decoding goes
 * through the owning MessageReceiver, whose decoder records how many bytes the last decode
 * consumed.
 */
package app.node.session;

import com.brivano.ls.lib.exceptions.LsIncompleteMessage;
import com.brivano.ls.lib.exceptions.LsParsingException;

import app.node.transport.Transport.DataListener;

import io.reactivex.rxjava3.core.FlowableEmitter;

import java.util.Arrays;
import java.util.Objects;

public final class BinaryMessageListener implements DataListener {

  public final MessageReceiver owner;
  public final FlowableEmitter emitter;

  public BinaryMessageListener(MessageReceiver owner, FlowableEmitter emitter) {
    this.owner = owner;
    this.emitter = emitter;
  }

  @Override
  public final void onData(byte[] binary) {
    MessageReceiver aTHISOwner = owner;
    FlowableEmitter emitter = this.emitter;
    Objects.requireNonNull(aTHISOwner);
    MessageReceiver.LOG.trace("Received binary node message");
    boolean done = false;
    try {
      do {
        emitter.onNext(aTHISOwner.decode(binary));
        // consumed counts the bytes up to the end of the decoded frame. For example, a 20-byte
        // chunk whose first frame ends at byte 12 leaves 8 bytes for the next pass.
        int consumed = aTHISOwner.decoder.consumed;

        if (consumed == binary.length) {
          done = true;
        } else {
          binary = Arrays.copyOfRange(binary, consumed, binary.length);
        }
      } while (!done);
    } catch (LsIncompleteMessage e) {
      // An incomplete trailing frame ends the loop; frames decoded earlier from the same chunk
      // have already been emitted.
      MessageReceiver.LOG
          .warn("Incomplete message received, not emitting an event until valid.", e);
    } catch (LsParsingException e) {
      MessageReceiver.LOG.error("Error parsing received message, not emitting it", e);
    }
  }
}
