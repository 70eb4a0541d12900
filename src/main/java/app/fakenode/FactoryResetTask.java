/*
 * Removes this node's entry from the shared NodeCache, using the nodeId the node holds when the
 * action runs.
 */
package app.fakenode;

import node.cache.NodeCache;

final class FactoryResetTask implements io.reactivex.rxjava3.functions.Action {

	private final FakeNode node;

	FactoryResetTask(FakeNode node) {
		this.node = node;
	}

	@Override
	public void run() {
		long id = node.nodeId;
		NodeCache cacheInstance = NodeCache.getInstance();
		cacheInstance.removeNode(id);
	}
}
