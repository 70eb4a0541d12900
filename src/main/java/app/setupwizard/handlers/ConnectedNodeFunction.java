package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Function;

import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;

public final class ConnectedNodeFunction implements Function<NodeGenerics, Object> {

    /**
     * Holds no state, so this one shared instance can serve every subscription.
     */
    public static final ConnectedNodeFunction INSTANCE = new ConnectedNodeFunction();

    @Override
    public Object apply(NodeGenerics nodeGenerics) {
        Node node = nodeGenerics;
        return node.getUptime(true);
    }
}
