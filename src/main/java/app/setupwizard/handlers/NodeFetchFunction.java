/*
 * Maps a node to whatever getRegionRadioConfig returns for the view model's radioRegion, read at
 * apply time; the raw NodeGenerics type leaves the result typed as Object.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Function;

import com.brivano.ls.lib.nodes.NodeGenerics;

public final class NodeFetchFunction implements Function<NodeGenerics, Object> {

    public final SetupWizardViewModel viewModel;

    public NodeFetchFunction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(NodeGenerics nodeGenerics) {
        return nodeGenerics.getRegionRadioConfig(viewModel.radioRegion);
    }
}
