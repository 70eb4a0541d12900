/*
 * Completion action for the node Id change: it saves the new Id through App.setDeviceId, then
 * posts true to the view model's result LiveData and logs the Id.
 */
package app.ui.changenodeid;

import com.brivano.loadsensing.app.App;

/**
 * Stores the new node Id and reports success.
 */
public final class NodeIdChangeRunnable implements io.reactivex.rxjava3.functions.Action {

    public final ChangeNodeIdViewModel viewModel;

    public final int nodeId;

    public NodeIdChangeRunnable(final ChangeNodeIdViewModel viewModel,
                                final int nodeId) {
        this.viewModel = viewModel;
        this.nodeId = nodeId;
    }

    @Override
    public final void run() {

        App.setDeviceId(nodeId);

        viewModel.resultLiveData.setValue(Boolean.TRUE);

        timber.log.Timber.i("Change node Id  = %s", nodeId);
    }
}
