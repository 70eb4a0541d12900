/*
 * Maps a node to the Completable from configureNode, using the view model's radioConfig, a null
 * second argument, loginTenantId, cloudPassword and false, all read when apply runs rather than
 * when the function is built.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import com.brivano.ls.lib.nodes.NodeGenerics;

public final class NodeSendConfigFunction
        implements Function<NodeGenerics<?>, Completable> {

    public final SetupWizardViewModel viewModel;

    public NodeSendConfigFunction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Completable apply(NodeGenerics<?> nodeGenerics) {
        return nodeGenerics.configureNode(viewModel.radioConfig, null,
                viewModel.loginTenantId, viewModel.cloudPassword, false);
    }
}
