package app.nodes;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands the value of the received node on to {@link App#setDeviceId}.
 */
public final class NodeInfoConsumer implements Consumer {

    public static final NodeInfoConsumer INSTANCE = new NodeInfoConsumer();

    @Override
    public final void accept(Object o) {
        // Fails with ClassCastException unless the received object is a NodeGenerics.
        Node node = (NodeGenerics) o;
        App.setDeviceId(node.getLatency());
    }
}
