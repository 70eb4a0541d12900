/*
 * Adds a node to the shared node cache the first time a message header arrives from an unknown
 * node id, building the node from the header's code and id.
 */
package app.node.session;

import node.cache.NodeCache;
import app.dig.message.MessageHeader;

import io.reactivex.rxjava3.functions.Consumer;

// Adds nodes that are not yet known to the cache
public final class CacheWriter implements Consumer<MessageHeader> {

    public static final CacheWriter INSTANCE = new CacheWriter();

    @Override
    public final void accept(MessageHeader t) {

        NodeCache cache = NodeCache.getInstance();
        if (!cache.hasNode(t.getNodeId())) {
            long nodeId = t.getNodeId();
            int prCode = t.getPrCode();
            // Only the store runs under the cache's own monitor; the presence check above runs
            // before the lock is taken.
            synchronized (cache) {
                cache.storeNode(nodeId, cache.nodeFactory.createNodeInstance(prCode, nodeId));
            }
        }
    }
}
