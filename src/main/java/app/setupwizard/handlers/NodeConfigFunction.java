/*
 * Maps a node to the Completable from writeRadioConfig, passing the view model's radioConfig, a
 * null second argument, slotTime and nodeId; the fields are read when apply runs, so they must be
 * set before the chain reaches this step.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import com.brivano.ls.lib.nodes.NodeGenerics;

public final class NodeConfigFunction implements Function<NodeGenerics<?>, Completable> {

    public final SetupWizardViewModel viewModel;

    public NodeConfigFunction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Completable apply(NodeGenerics<?> nodeGenerics) {
        return nodeGenerics.writeRadioConfig(viewModel.radioConfig, null,
                viewModel.slotTime, viewModel.nodeId);
    }
}
