package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Function;

import com.brivano.ls.lib.nodes.NodeGenerics;

public final class NodeSamplingFunction
        implements Function<NodeGenerics, Object> {

    public final SetupWizardViewModel viewModel;

    public NodeSamplingFunction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(NodeGenerics nodeGenerics) {
        // Values are read from the ViewModel when applied. The second argument is always null and
        // the last flag always false.
        return nodeGenerics.configureRadio(viewModel.radioConfig, null,
                viewModel.cloudNetworkId, viewModel.networkToken, false);
    }
}
