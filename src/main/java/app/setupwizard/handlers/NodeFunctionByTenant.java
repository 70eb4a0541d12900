/*
 * Maps a node to the result of setSampleRate with the view model's samplingRate, read at apply
 * time; the raw NodeGenerics type leaves the result as Object.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Function;

import com.brivano.ls.lib.nodes.NodeGenerics;

public final class NodeFunctionByTenant implements Function<NodeGenerics, Object> {


    public final SetupWizardViewModel viewModel;

    public NodeFunctionByTenant(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(NodeGenerics nodeGenerics) {
        return nodeGenerics.setSampleRate(viewModel.samplingRate);
    }
}
