package app.node.session;

import node.cache.NodeCache;
import app.dig.message.MessageHeader;

import i.a.a.e.d;

// Adds nodes that are not yet known to the cache
public final class CacheWriter implements d<MessageHeader> {

    public static final CacheWriter INSTANCE = new CacheWriter();

    /**
     * A node already in the cache is left unchanged. Otherwise a new entry is built from the
     * message's prCode and node id.
     */
    @Override
    public final void accept(MessageHeader t) {

        NodeCache cache = NodeCache.getInstance();
        if (!cache.hasNode(t.getNodeId())) {
            long nodeId = t.getNodeId();
            int prCode = t.getPrCode();
            synchronized (cache) {
                cache.putNode(nodeId, cache.nodeFactory.create(prCode, nodeId));
            }
        }
    }
}
