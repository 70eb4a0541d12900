/*
 * Holds what a reply must match for one request. A null node id turns off the node check in
 * NodeIdFilter. The set of accepted types starts empty, and checkNodeId starts true.
 */
package app.node.session;

import app.dig.message.MessageHeader;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestContext {
    public final Long nodeId;
    public boolean checkNodeId;
    public Set<Class<? extends MessageHeader>> types;

    public static final Logger LOG = LoggerFactory.getLogger(RequestContext.class);

    public RequestContext(Long nodeId) {
        this.types = new HashSet<>();
        this.nodeId = nodeId;
        this.checkNodeId = true;
    }
}
