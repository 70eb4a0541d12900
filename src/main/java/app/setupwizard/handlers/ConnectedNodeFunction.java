/*
 * Stateless mapping shared through INSTANCE: each node is viewed as a Node and asked for its
 * uptime with getUptime(true), turning a node stream into a Single of Long.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;

public final class ConnectedNodeFunction implements Function<NodeGenerics<?>, Single<Long>> {

    public static final ConnectedNodeFunction INSTANCE = new ConnectedNodeFunction();

    @Override
    public Single<Long> apply(NodeGenerics<?> nodeGenerics) {
        Node node = nodeGenerics;
        return node.getUptime(true);
    }
}
