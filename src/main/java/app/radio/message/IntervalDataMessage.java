/*
 * Builds a type-4 message with no fields, so toBytes returns just the type byte.
 */
package app.radio.message;

public class IntervalDataMessage extends BaseMessage {

  public IntervalDataMessage() {
    super(4);
  }


  @Override
  public String toString() {
    return "InGetIntervalDataMessage{}";
  }
}
