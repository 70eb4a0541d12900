/*
 * Error callback for reading node configuration: publishes FAILURE_GETTING_NODE_CONFIG first, then
 * logs the whole throwable rather than only its message.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import com.brivano.loadsensing.app.utils.Logger;

public final class GetNodeConfigErrorConsumer implements Consumer<Throwable> {
    
    public final SetupWizardViewModel viewModel;

    public GetNodeConfigErrorConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.registrationResult.setValue(
                SetupWizardViewModel.RegistrationResult.FAILURE_GETTING_NODE_CONFIG);
        Logger.error(throwable);
    }
}
