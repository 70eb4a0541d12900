package app.node.session;

import com.brivano.ls.lib.exceptions.LsNodeRebooted;

import app.dig.message.HealthMessage;
import app.dig.message.MessageHeader;

import io.reactivex.rxjava3.functions.Function;

/**
 * Optional check, enabled by {@link RequestContext#checkNodeId}: if a health message reports that
 * the node rebooted, the appropriate error is emitted.
 */
public final class RebootCheck implements Function {


  public final RequestContext session;

  public RebootCheck(RequestContext session)
  {
    this.session = session;
  }

  @Override
  public final Object apply(Object object)
      throws LsNodeRebooted {
    RequestContext session = this.session;
    MessageHeader message = (MessageHeader) object;
    // With checkNodeId off, every message passes unchanged.
    if (session.checkNodeId) {
      if (message instanceof HealthMessage) {
        RequestContext.LOG.debug("Checking health message to see if rebooted...");
        // A null rebooted flag counts as not rebooted; only Boolean.TRUE throws.
        if (Boolean.TRUE.equals(((HealthMessage)message).getRebooted())) {
          RequestContext.LOG.error("Node rebooted");
          throw new LsNodeRebooted();
        }
      }
    }

    return message;
  }
}
