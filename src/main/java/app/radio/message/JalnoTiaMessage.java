/*
 * Builds a type-80 command carrying a pointing time: a reserved zero byte split into 2 and 6 bits,
 * then the time as an unsigned 16-bit field.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsInvalidConfigException;
import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.io.IOException;

public class JalnoTiaMessage extends BaseMessage {

  public final Integer pointingTime;

  public JalnoTiaMessage(Integer pointingTime) {
    super(80);
    // Values above 65535 do not fit in 16 bits and are refused before the field is stored; a null
    // value throws on unboxing here.
    if (pointingTime > 65535) {
      throw new LsInvalidConfigException("Pointing time value not allowed.");
    }
    this.pointingTime = pointingTime;
    try {
      writer.writeInt(true, 2, 0); // reserved: 2
      writer.writeInt(true, 6, 0); // reserved: 6
      writer.writeInt(true, 16, pointingTime);
    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }
  }

  @Override
  public String toString() {
    return "InJalnoTiaCmdMessage{" +
        "pointingTime=" + pointingTime +
        '}';
  }
}
