/*
 * Completion action for node registration: it logs the success and posts
 * SUCCESS_REGISTER_SERVER_ID to registrationResult.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Action;

public final class NodeRegisteredRunnable implements Action {
    public final SetupWizardViewModel viewModel;

    public NodeRegisteredRunnable(SetupWizardViewModel setupWizardViewModel) {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public final void run() {
        SetupWizardViewModel setupWizardViewModel = this.viewModel;
        Object[] args = new Object[0];
        timber.log.Timber.i("Node registered with CMT Cloud v2.", args);
        // Because this uses postValue, the action may run on any thread, and observers receive the
        // value on the main thread.
        setupWizardViewModel.registrationResult.postValue(SetupWizardViewModel.RegistrationResult.SUCCESS_REGISTER_SERVER_ID);
    }
}
