/*
 * Builds the type-150 message carrying the magnitude threshold as its raw 32-bit IEEE 754 bits.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.io.IOException;

public class VwThresholdMessage extends BaseMessage {

  public final float magnitudeThreshold;

  public VwThresholdMessage(float magnitudeThreshold) {
    super(150);
    this.magnitudeThreshold = magnitudeThreshold;
    try {
      // Written as a signed 32-bit int, so any bit pattern fits; for example, 1.0f is written as
      // 0x3F800000.
      writer.writeInt(false, 32, Float.floatToRawIntBits(magnitudeThreshold));
    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }
  }

  @Override
  public String toString() {
    return "InVWThresholdMessage{" +
        "magnitudeThreshold=" + magnitudeThreshold +
        '}';
  }
}
