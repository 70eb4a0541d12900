/*
 * Base for messages that are built bit by bit. The constructor writes the 8-bit type code first.
 * Subclass constructors then append their fields through writer in call order. toBytes pads the
 * last byte and returns what the buffer holds.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import com.github.jinahya.bit.io.DefaultBitOutput;
import com.github.jinahya.bit.io.StreamByteOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class BaseMessage implements BinaryMessage {

  public final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(BaseMessage.class);

  public final int amType;

  public final ByteArrayOutputStream buffer;

  public final DefaultBitOutput writer;

  public BaseMessage(int amType) {
    this.amType = amType;

    buffer = new ByteArrayOutputStream();
    StreamByteOutput inObj = new StreamByteOutput(buffer);
    writer = new DefaultBitOutput(inObj);
    try {
      // The type code is written before any subclass field, so it is always the first byte of the
      // message.
      writer.writeInt(true, 8, amType);
    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }
  }

  @Override
  public byte[] toBytes() {
    try {
      // Pads the last partial byte out to a whole byte so it reaches buffer; without this,
      // trailing bits would be missing from the result.
      writer.align(1);
    } catch (IOException e) {
      throw new LsRuntimeException("Error while aligning to byte");
    }
    byte[] msgBytes = buffer.toByteArray();
    return msgBytes;
  }

  @Override
  public String toString() {
    // The brace is left open so subclasses can append their own fields and close it themselves.
    return getClass().getSimpleName() + "{amType=" + amType;
  }
}
