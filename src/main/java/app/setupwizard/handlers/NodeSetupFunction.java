/*
 * Chooses what loadRadioConfig reads from the node: a non-zero samplingMode reads the channel
 * count for the current region and spreading factor, and a samplingMode of 0 reads the polling
 * interval.
 */
package app.setupwizard.handlers;

import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class NodeSetupFunction implements Function {
    public final SetupWizardViewModel viewModel;

    public NodeSetupFunction(SetupWizardViewModel setupWizardViewModel) {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        SetupWizardViewModel setupWizardViewModel = this.viewModel;
        Node node = (NodeGenerics) obj;
        // For example, samplingMode 1, or the unset value -1, takes the channel-count branch; only
        // exactly 0 reads the polling interval.
        return setupWizardViewModel.samplingMode != 0 ? node.getChannelCount(setupWizardViewModel.radioRegion, setupWizardViewModel.selectedSf) : node.getPollingInterval();
    }
}
