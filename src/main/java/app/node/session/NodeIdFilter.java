package app.node.session;

import app.dig.message.MessageHeader;

import i.a.a.e.g_2;

public final class NodeIdFilter implements g_2<MessageHeader> {
    public final RequestContext request;

    public NodeIdFilter(RequestContext request) {
        this.request = request;
    }

    /**
     * With no nodeId in the request, every message passes. Otherwise only messages from that node
     * pass, and any other node's message is logged and dropped.
     */
    @Override
    public boolean test(MessageHeader m) {
        if (request.nodeId != null)
        {
            boolean filtered = m.getNodeId() == this.request.nodeId;
            if (filtered) {
                RequestContext.LOG.p("Reply matches requesting nodeId {}", m.getNodeId());
            } else {
                RequestContext.LOG.k("Received message from unexpected nodeId. Expecting {} got {}", this.request.nodeId, m.getNodeId());
            }
            return filtered;
        }

        RequestContext.LOG.j("NodeID check not requested");
        return true;
    }
}
