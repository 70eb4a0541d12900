/*
 * Stream predicate that keeps a reply only when it comes from the node the request targeted. If
 * the request context has a null node id, every message passes, with a debug log. A mismatch is
 * logged as a warning and dropped.
 */
package app.node.session;

import app.dig.message.MessageHeader;

import io.reactivex.rxjava3.functions.Predicate;

public final class NodeIdFilter implements Predicate<MessageHeader> {
    public final RequestContext request;

    public NodeIdFilter(RequestContext request) {
        this.request = request;
    }

    @Override
    public boolean test(MessageHeader m) {
        if (request.nodeId != null)
        {
            boolean filtered = m.getNodeId() == this.request.nodeId;
            if (filtered) {
                RequestContext.LOG.trace("Reply matches requesting nodeId {}", m.getNodeId());
            } else {
                RequestContext.LOG.warn("Received message from unexpected nodeId. Expecting {} got {}", this.request.nodeId, m.getNodeId());
            }
            return filtered;
        }

        RequestContext.LOG.debug("NodeID check not requested");
        return true;
    }
}
