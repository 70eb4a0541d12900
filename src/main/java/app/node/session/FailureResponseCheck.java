/*
 * Map step in the response pipeline. It returns each message unchanged unless the message is an
 * OutResponseMessage carrying a failure response code. In that case it throws LsCmdFailed, which
 * ends the stream with that error.
 */
package app.node.session;

import com.brivano.ls.lib.exceptions.LsCmdFailed;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

public final class FailureResponseCheck implements Function {

  public final RequestContext session;

  public FailureResponseCheck(RequestContext session){
    this.session = session;
  }

  @Override
  public final Object apply(Object object) throws LsCmdFailed {
    RequestContext session = this.session;
    MessageHeader message = (MessageHeader) object;
    Objects.requireNonNull(session);
    if (message instanceof OutResponseMessage) {
      RequestContext.LOG.debug("Checking response message to see if failure detected... ");
      OutResponseMessage.ResponseCode responseCode = ((OutResponseMessage)message).getResponseCode();
      switch(responseCode) {
        case INVALID_SIZE:
        case INVALID_INPUT_PARAM:
        case RESET_UNSUCCESSFUL:
        case CONFIG_NOT_PRESENT:
        case UNKNOWN_CMD:
        case UNSUPPORTED_CMD:
        case FAILED_CMD:
          RequestContext.LOG.error("Received fail response code - {}", responseCode);
          throw new LsCmdFailed(responseCode);
        // Any other response code is returned untouched, as is any message that is not an
        // OutResponseMessage.
        default:
      }
    }

    return message;
  }
}
