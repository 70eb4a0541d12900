/*
 * Error callback with the same effect as LoginServerIdErrorConsumer: posts FAILURE_LOGIN_SERVER_ID
 * via postValue, which may be called from a background thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginServerIdFailureConsumer implements Consumer<Throwable> {
    
    public final SetupWizardViewModel viewModel;

    public LoginServerIdFailureConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.registrationResult.postValue(
                SetupWizardViewModel.RegistrationResult.FAILURE_LOGIN_SERVER_ID);
    }
}
