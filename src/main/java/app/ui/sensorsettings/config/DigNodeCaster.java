/*
 * Stateless Rx function that casts a NodeGenerics to DigNode, so a different node type fails with
 * ClassCastException.
 */
package app.ui.sensorsettings.config;

import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.dig.DigNode;

import io.reactivex.rxjava3.functions.Function;

public final class DigNodeCaster implements Function {
    /**
     * One shared instance is enough because the function holds no state.
     */
    public static final DigNodeCaster INSTANCE = new DigNodeCaster();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        return (DigNode) ((NodeGenerics) obj);
    }
}
