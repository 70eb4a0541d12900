/*
 * Error callback for node LoRa activation that drops the throwable without logging it and
 * publishes FAILURE_NODE_LORA_ACTIVATION to the view model with setValue.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoraActivationErrorConsumer implements Consumer<Throwable> {

    public final SetupWizardViewModel viewModel;

    public LoraActivationErrorConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.registrationResult.setValue(
                SetupWizardViewModel.RegistrationResult.FAILURE_NODE_LORA_ACTIVATION);
    }
}
