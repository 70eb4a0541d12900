/*
 * Builds a type-11 request whose only field is the sample count as an unsigned 8-bit value, so
 * counts 0 to 255 fit.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.io.IOException;

public class RawSampleNowMessage extends BaseMessage {

  public final int numSamples;

  public RawSampleNowMessage(int numSamples) {
    super(11);
    this.numSamples = numSamples;
    try {
      writer.writeInt(true, 8, numSamples);
    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }
  }

  @Override
  public String toString() {
    return "InGetRawSampleNowMessage{" +
        "numSamples=" + numSamples +
        '}';
  }
}
