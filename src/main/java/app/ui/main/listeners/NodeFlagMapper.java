/*
 * Shared function used by MainViewModel.loadRadioConfig; it maps a node to that node's
 * getUptime(true) request.
 */
package app.ui.main.listeners;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class NodeFlagMapper implements Function {

    public static final NodeFlagMapper INSTANCE = new NodeFlagMapper();

    @Override
    public final Object apply(Object o) {
        return ((NodeGenerics) o).getUptime(true);
    }
}
