/*
 * Action that, when run, calls removeNode on the process-wide NodeCache instance, passing only the
 * timeoutMillis value fixed at construction.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import node.cache.NodeCache;

import io.reactivex.rxjava3.functions.Action;

public final class DelayedStopRunnable implements Action {
    public final BaseNode node;
    public final long timeoutMillis;

    public DelayedStopRunnable(BaseNode node, long timeoutMillis) {
        this.node = node;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        NodeCache.getInstance().removeNode(timeoutMillis);
    }
}
