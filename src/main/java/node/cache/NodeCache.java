package node.cache;

import app.node.session.Timeout;
import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;
import com.brivano.ls.lib.exceptions.LsReplyTimeout;
import com.brivano.ls.lib.nodes.NodeFactory;
import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.core.Single;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains reference to node related instances based on node IDs.
 * Provides a way to access to these instances by node ID.
 * When a node instance is not stored yet, then it provides means to create and store it.
 *
 * <p>On how to retrieve a node instance, see {@link #getNode(long)}.
 *
 */
public class NodeCache
{

	public static final Logger logger = LoggerFactory.getLogger(NodeCache.class);


	public static volatile NodeCache instance;

	/**
	 * Keyed by node id; the map is read and written only inside synchronized methods of this
	 * cache.
	 */
	public final Map<Long, NodeGenerics<?>> nodes = new HashMap<>();

	public NodeFactory nodeFactory;



	/**
	 * A null factory means a default NodeFactory. Any other factory is used as given and logged.
	 */
	public NodeCache(NodeFactory nodeFactoryToUse) {
		if (nodeFactoryToUse == null) {
			nodeFactory = new NodeFactory();
		} else {
			logger.warn("Overwriting node factory with {}", nodeFactoryToUse);
			nodeFactory = nodeFactoryToUse;
		}
	}


	/**
	 * Created on first call with the default NodeFactory; later calls return the same cache.
	 */
	public static NodeCache getInstance() {
		if (instance == null) {
			synchronized(NodeCache.class) {
				if(instance == null) {
					logger.debug("New instance created");
					instance = new NodeCache(null);
				}
			}
		}
		return instance;
	}

	public final synchronized void storeNode(final long nodeId, final NodeGenerics<?> nodeInstance) {
		logger.info("Storing new {} node with id {}", nodeInstance.getNodeType(), nodeId);
		// Replaces any node already stored under the same id.
		this.nodes.put(nodeId, nodeInstance);
		logger.trace("Total of {} node instances stored", nodes.size());
	}


	/**
	 * Throws for an unknown id rather than returning null; callers check hasNode first or handle
	 * LsNodeInfoUnavailable.
	 */
	public synchronized NodeGenerics<?> getNode(final long nodeId)
	throws LsNodeInfoUnavailable {
		if (!nodes.containsKey(nodeId)) {
			logger.debug("Requested instance of node {} but it was not available", nodeId);
			throw new LsNodeInfoUnavailable("No instance for node " + nodeId + " available");
		}
		return nodes.get(nodeId);
	}

	/**
	 * Detects the connected node, retrying on reply timeouts,
	 * and fails with {@link LsReplyTimeout} if no node replies in time.
	 */
	public synchronized Single<? extends NodeGenerics<?>> createNodeObservable() {

		// Detected nodes pass through NodeRegistrar, so repeat detections of one id resolve to the
		// cached instance. Only reply timeouts are retried, with Long.MAX_VALUE as the count.
		Single result = nodeFactory.detectNode()
				.map(new NodeRegistrar(this))
				.retry(Long.MAX_VALUE, ReplyTimeoutPredicate.INSTANCE);


		// The timeout is counted in Timeout.UNIT. The LsReplyTimeout built here is what fails the
		// detection when no node replies in that time.
		final Single throwIfTimeout = result.timeout(
				Timeout.REBOOT.millis,
				Timeout.UNIT,
				Single.error(new LsReplyTimeout("Node didn't reply after " + Timeout.REBOOT + Timeout.UNIT + " maybe firmware is corrupted?")));
		return throwIfTimeout;
	}

	public synchronized Boolean hasNode(final long id) {
		return nodes.containsKey(id);
	}

	/**
	 * Removing an absent id changes nothing besides the log lines.
	 */
	public synchronized void removeNode(final long id) {
		logger.trace("Remove node with id {}", id);
		nodes.remove(id);
		logger.trace("Total of {} node instances stored", nodes.size());
	}

}
