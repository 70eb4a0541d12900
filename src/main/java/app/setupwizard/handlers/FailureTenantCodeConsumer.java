/*
 * Error callback that ignores the throwable's details and only publishes
 * FAILURE_GETTING_TENANT_CODE to the view model's registrationResult; nothing is logged here.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class FailureTenantCodeConsumer implements Consumer<Throwable> {

    public final SetupWizardViewModel viewModel;

    public FailureTenantCodeConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.registrationResult.setValue(
                SetupWizardViewModel.RegistrationResult.FAILURE_GETTING_TENANT_CODE);
    }
}
