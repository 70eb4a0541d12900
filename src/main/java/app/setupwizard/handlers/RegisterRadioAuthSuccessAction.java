/*
 * Completion callback for radio auth registration that publishes SUCCESS_REGISTER_RADIO_AUTH to
 * the view model's registrationResult with setValue, which requires the main thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Action;

public final class RegisterRadioAuthSuccessAction implements Action {

    public final SetupWizardViewModel viewModel;

    public RegisterRadioAuthSuccessAction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.registrationResult.setValue(
                SetupWizardViewModel.RegistrationResult.SUCCESS_REGISTER_RADIO_AUTH);
    }
}
