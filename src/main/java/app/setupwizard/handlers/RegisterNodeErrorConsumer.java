/*
 * Error handler for cloud node registration: it ignores the error and always posts
 * FAILURE_REGISTER_NODE_CLOUD to registrationResult with postValue. The throwable is neither
 * logged nor inspected.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class RegisterNodeErrorConsumer implements Consumer {
    public final SetupWizardViewModel viewModel;

    public RegisterNodeErrorConsumer(SetupWizardViewModel setupWizardViewModel) {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SetupWizardViewModel setupWizardViewModel = this.viewModel;
        setupWizardViewModel.registrationResult.postValue(SetupWizardViewModel.RegistrationResult.FAILURE_REGISTER_NODE_CLOUD);
    }
}
