package app.node.session;

import app.dig.message.MessageHeader;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Checks if the node has responded with any the expected responses, otherwise it ignores the
 * response by filtering it.
 *
 * @see RequestContext#expectedTypes
 */
public final class ResponseTypeFilter implements Predicate {

  public final RequestContext session;

  public ResponseTypeFilter(RequestContext session){
    this.session = session;
  }

  @Override
  public final boolean test(Object object) {
    RequestContext session = this.session;
    MessageHeader msg = (MessageHeader) object;
    // Matches exact classes only, so a subclass of an expected type is filtered out. Only accepted
    // responses are logged.
    boolean expectedResponse = session.types.contains(msg.getClass());
    if (RequestContext.LOG.isTraceEnabled()) {
      if (expectedResponse) {
        RequestContext.LOG.trace("Received valid response type {}", msg.getClass().getSimpleName());
      }
    }

    return expectedResponse;
  }
}
