package app.bravinex;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;

import p.a.a;

/**
 * Stores the identified node's model and info globally, then signals success.
 */
public final class NodeIdentifiedConsumer implements i.a.a.e.d {
    public final BraviNexViewModel viewModel;

    public NodeIdentifiedConsumer(BraviNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object n) {
        BraviNexViewModel viewModel = this.viewModel;
        Node node = (NodeGenerics) n;
        Object[] args = new Object[0];
        a.d.g("Successfully identified connected node", args);
        // The global state is set before nodeIdentified is posted, so observers reacting to it can
        // read the node data.
        App.setNodeModel(node.getNodeModel());
        App.nodeInfo = node.getNodeInfo();
        viewModel.nodeIdentified.j(Boolean.TRUE);
    }
}
