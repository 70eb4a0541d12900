/*
 * Success handler for node identification. It records the node's type and id in App's static state
 * and only then sets nodeIdentified to true, so anything observing that flag sees the values
 * already stored.
 */
package app.bravinex;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;

import timber.log.Timber;

public final class NodeIdentifiedConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final BraviNexViewModel viewModel;

    public NodeIdentifiedConsumer(BraviNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object n) {
        BraviNexViewModel viewModel = this.viewModel;
        Node node = (NodeGenerics) n;
        Object[] args = new Object[0];
        Timber.i("Successfully identified connected node", args);
        App.nodeType = node.getNodeType();
        App.setDeviceId(node.getNodeId());
        viewModel.nodeIdentified.setValue(Boolean.TRUE);
    }
}
