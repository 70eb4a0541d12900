/*
 * Maps a node to the Completable from configureNodeBySerial, built from the view model's
 * radioConfig, a null second argument, cloudNetworkId, networkToken and false; these fields are
 * read at apply time, so they must be filled first.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import com.brivano.ls.lib.nodes.NodeGenerics;

public final class NodeSamplingFunction
        implements Function<NodeGenerics<?>, Completable> {

    public final SetupWizardViewModel viewModel;

    public NodeSamplingFunction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Completable apply(NodeGenerics<?> nodeGenerics) {
        return nodeGenerics.configureNodeBySerial(viewModel.radioConfig, null,
                viewModel.cloudNetworkId, viewModel.networkToken, false);
    }
}
