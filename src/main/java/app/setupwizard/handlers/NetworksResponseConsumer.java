/*
 * Handles the cloud v2 networks response. An empty data list yields FAILURE_NETWORKS_LIST_EMPTY
 * and leaves networksList untouched; otherwise the list is stored and SUCCESS_GETTING_NETWORKS is
 * published. The data is logged in both cases.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import com.brivano.loadsensing.app.utils.Logger;
import com.brivano.ls.lib.api.cloud.v2.models.CmtNetworks;

public final class NetworksResponseConsumer implements Consumer<CmtNetworks.CmtNetworksResponse> {

    public final SetupWizardViewModel viewModel;

    public NetworksResponseConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CmtNetworks.CmtNetworksResponse networksResponse) {
        if (networksResponse.getData().size() == 0) {
            viewModel.registrationResult.setValue(
                    SetupWizardViewModel.RegistrationResult.FAILURE_NETWORKS_LIST_EMPTY);
        } else {
            // The list is set before the result, so observers reacting to SUCCESS_GETTING_NETWORKS
            // already find it in networksList.
            viewModel.networksList.setValue(networksResponse.getData());
            viewModel.registrationResult.setValue(
                    SetupWizardViewModel.RegistrationResult.SUCCESS_GETTING_NETWORKS);
        }
        Logger.info("Networks received: %s",
                new Object[]{networksResponse.getData().toString()});
    }
}
