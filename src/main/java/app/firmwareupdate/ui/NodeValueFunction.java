/*
 * Maps the node emitted by the node lookup to an integer stream, read from the register addressed
 * by the node's model code; StartFlashListener shows these integers as flash progress.
 */
package app.firmwareupdate.ui;

import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

public final class NodeValueFunction implements Function<NodeGenerics<?>, Flowable<Integer>> {

    public static final NodeValueFunction INSTANCE = new NodeValueFunction();

    @Override
    public final Flowable<Integer> apply(NodeGenerics<?> nodeGenerics) {
        Node node = nodeGenerics;
        return node.readRegister(node.getModelCode());
    }
}
