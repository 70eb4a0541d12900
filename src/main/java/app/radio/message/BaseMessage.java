package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import g.e.a.a.a.i_2;
import g.e.a.a.a.j_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class BaseMessage implements BinaryMessage {

  public final n.d.b log = n.d.c.b(BaseMessage.class);

  public final int amType;

  public final ByteArrayOutputStream buffer;

  public final i_2 writer;

  public BaseMessage(int amType) {
    this.amType = amType;

    buffer = new ByteArrayOutputStream();
    j_2 inObj = new j_2(buffer);
    writer = new i_2(inObj);
    try {
      // amType goes to the writer before any subclass field, since super() runs first.
      writer.f(true, 8, amType);
    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }
  }

  @Override
  public byte[] toBytes() {
    try {
      writer.a(1);
    } catch (IOException e) {
      throw new LsRuntimeException("Error while aligning to byte");
    }
    byte[] msgBytes = buffer.toByteArray();
    return msgBytes;
  }

  @Override
  public String toString() {
    // Leaves the brace open. Overriding subclasses append their fields and the closing '}'.
    return getClass().getSimpleName() + "{amType=" + amType;
  }
}
