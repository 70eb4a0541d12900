/*
 * Applies the view model's shared radioConfig to a node captured at construction, after setting
 * the config's index to the Integer the stream supplies.
 */
package app.setupwizard.handlers;

import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class RadioConfigApplyFunction implements Function {
    public final NodeGenerics nodeGenerics;
    public final SetupWizardViewModel viewModel;

    public RadioConfigApplyFunction(SetupWizardViewModel setupWizardViewModel, NodeGenerics nodeGenerics) {
        this.viewModel = setupWizardViewModel;
        this.nodeGenerics = nodeGenerics;
    }

    @Override
    public final Object apply(Object obj) {
        SetupWizardViewModel setupWizardViewModel = this.viewModel;
        Node node = this.nodeGenerics;
        Integer num = (Integer) obj;
        // This changes the radioConfig object the view model holds, so saveCloudV2Prefs and any
        // later reader also see the new index.
        setupWizardViewModel.radioConfig.setIndex(num);
        return node.applyRadioConfig(setupWizardViewModel.radioConfig);
    }
}
