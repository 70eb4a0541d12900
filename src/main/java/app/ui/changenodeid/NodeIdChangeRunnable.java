package app.ui.changenodeid;

import com.brivano.loadsensing.app.App;

/**
 * Stores the new node Id and reports success.
 */
public final class NodeIdChangeRunnable implements i.a.a.e.a {

    public final ChangeNodeIdViewModel viewModel;

    public final int nodeId;

    public NodeIdChangeRunnable(final ChangeNodeIdViewModel viewModel,
                                final int nodeId) {
        this.viewModel = viewModel;
        this.nodeId = nodeId;
    }

    @Override
    public final void run() {

        // Stored before TRUE reaches resultLiveData, so anything reacting to it already sees the
        // new Id.
        App.setDeviceId(nodeId);

        viewModel.resultLiveData.j(Boolean.TRUE);

        p.a.a.d.g("Change node Id  = %s", nodeId);
    }
}
