package app.node.session;

import app.dig.message.MessageHeader;

import java.util.HashSet;
import java.util.Set;

import n.d.b;
import n.d.c;

/**
 * A null nodeId makes NodeIdFilter accept replies from any node. expectedTypes starts empty.
 */
public class RequestContext {
    public final Long nodeId;
    public boolean checkNodeId;
    public Set<Class<? extends MessageHeader>> expectedTypes;

    public static final b LOG = c.b(RequestContext.class);

    public RequestContext(Long nodeId) {
        this.expectedTypes = new HashSet<>();
        this.nodeId = nodeId;
        this.checkNodeId = true;
    }
}
