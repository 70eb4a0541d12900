/*
 * Error callback for the server login step: publishes FAILURE_LOGIN_SERVER_ID with postValue, so
 * it may run on any thread and observers receive the value later on the main thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginServerIdErrorConsumer implements Consumer<Throwable> {
    
    public final SetupWizardViewModel viewModel;

    public LoginServerIdErrorConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.registrationResult.postValue(
                SetupWizardViewModel.RegistrationResult.FAILURE_LOGIN_SERVER_ID);
    }
}
