/*
 * Builds a type-2 message with no fields; its bytes are just the type code.
 */
package app.radio.message;

public class SampleNowMessage extends BaseMessage {


  public SampleNowMessage() {
    super(2);

  }

  @Override
  public String toString() {
    return "InGetSampleNowMessage{}";
  }
}
