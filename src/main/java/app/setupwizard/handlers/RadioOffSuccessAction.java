/*
 * Completion callback that publishes SUCCESS_SEND_NODE_CONFIG_RADIO_OFF to the view model's
 * registrationResult with setValue, so it must run on the main thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Action;

public final class RadioOffSuccessAction implements Action {

    public final SetupWizardViewModel viewModel;

    public RadioOffSuccessAction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.registrationResult.setValue(SetupWizardViewModel
                .RegistrationResult
                .SUCCESS_SEND_NODE_CONFIG_RADIO_OFF);
    }
}
