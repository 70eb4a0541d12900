package node.cache;

import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;
import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a detected {@link NodeGenerics} to a cached equivalent,
 * which may be either an already previously discovered instance of the same node,
 * if any available, or newly recently discovered node which will be stored for future references.
 */
public final class NodeRegistrar implements Function<NodeGenerics<?>, NodeGenerics<?>>
{
	public final NodeCache nodeCache;


	/**
	 * @param nodeCache the repository for already identified nodes
	 */
	public NodeRegistrar(final NodeCache nodeCache) {
		this.nodeCache = nodeCache;
	}


	/**
	 * The first instance stored for an id wins. Later detections of that id are dropped and the
	 * cached object returned, so state kept on it survives reconnection.
	 */
	@Override
	public NodeGenerics<?> apply(final NodeGenerics<?> detectedNode) throws LsNodeInfoUnavailable {
		if (nodeCache.hasNode(detectedNode.getNodeId())) {
			NodeCache.logger.info("Previous instance of the node found");
			return nodeCache.getNode(detectedNode.getNodeId());
		} else {
			NodeCache.logger.debug("New node with id {} detected", detectedNode.getNodeId());
			// Only ids not yet in the cache reach here, so nothing stored is replaced.
			nodeCache.storeNode(detectedNode.getNodeId(), detectedNode);
			return detectedNode;
		}
	}
}
