/*
 * Receives the configuration read from the node and publishes it through nodeConfigLiveData. It
 * passes the sensor config's JSON to the view model's gson under "nodeConfig" and keeps the radio
 * config.
 */
package app.setupwizard.handlers;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.config.NodeConfig;

import io.reactivex.rxjava3.functions.Consumer;

public final class NodeConfigConsumer implements Consumer {
    public final SetupWizardViewModel viewModel;

    public NodeConfigConsumer(SetupWizardViewModel setupWizardViewModel) {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SetupWizardViewModel setupWizardViewModel = this.viewModel;
        NodeConfig<?> nodeConfig = (NodeConfig) obj;
        // setValue works here because loadNodeGenerics observes this stream on the main thread.
        setupWizardViewModel.nodeConfigLiveData.setValue(nodeConfig);
        setupWizardViewModel.gson.b("nodeConfig", nodeConfig.getSensorConfig().toJson(App.deviceId));
        setupWizardViewModel.nodeRadioConfig = nodeConfig.getRadioConfig();
    }
}
