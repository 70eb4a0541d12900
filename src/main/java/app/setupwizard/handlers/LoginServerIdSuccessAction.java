/*
 * Completion callback for the server login step that publishes SUCCESS_LOGIN_SERVER_ID to
 * registrationResult with setValue, which requires the main thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Action;

public final class LoginServerIdSuccessAction implements Action {

    public final SetupWizardViewModel viewModel;

    public LoginServerIdSuccessAction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.registrationResult.setValue(
                SetupWizardViewModel.RegistrationResult.SUCCESS_LOGIN_SERVER_ID);
    }
}
