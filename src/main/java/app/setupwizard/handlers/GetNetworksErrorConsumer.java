/*
 * Error callback for the network list request: logs the error message and then publishes
 * FAILURE_GETTING_NETWORKS through setValue, so it needs to be called on the main thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import com.brivano.loadsensing.app.utils.Logger;

public final class GetNetworksErrorConsumer implements Consumer<Throwable> {

    public final SetupWizardViewModel viewModel;

    public GetNetworksErrorConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Logger.error("Error getting networks: %s", error.getMessage());
        viewModel.registrationResult.setValue(
                SetupWizardViewModel.RegistrationResult.FAILURE_GETTING_NETWORKS);
    }
}
