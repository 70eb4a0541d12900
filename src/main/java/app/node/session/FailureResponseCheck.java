package app.node.session;

import com.brivano.ls.lib.exceptions.LsCmdFailed;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

/**
 * Turns response codes that signal failure into LsCmdFailed. Other codes and non-response messages
 * pass through unchanged.
 */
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
      // Only these seven codes fail the request. Any other code falls to the empty default.
      switch(responseCode) {
        case LOG_DOWNLOAD_IN_PROCESS  :
        case DYNAMIC_LOG_DOWNLOAD_IN_PROCESS:
        case STATIC_LOG_DOWNLOAD_IN_PROCESS:
        case INVALID_PARAMETERS:
        case EEPROM_ERROR:
        case TIMESTAMP_NOT_SET:
        case INVALID_CHANNEL:
          RequestContext.LOG.error("Received fail response code - {}", responseCode);
          throw new LsCmdFailed(responseCode);
        default:
      }
    }

    return message;
  }
}
