/*
 * Completion callback for node LoRa activation that publishes SUCCESS_NODE_LORA_ACTIVATION to
 * registrationResult with setValue, on the main thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Action;

public final class LoraActivationSuccessAction implements Action {

    public final SetupWizardViewModel viewModel;

    public LoraActivationSuccessAction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.registrationResult
                .setValue(SetupWizardViewModel.RegistrationResult.SUCCESS_NODE_LORA_ACTIVATION);
    }
}
