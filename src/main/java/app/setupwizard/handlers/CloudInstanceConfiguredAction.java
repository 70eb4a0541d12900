/*
 * Completion callback for configuring a node for a cloud instance: logs the view model's
 * loginTenantId, then publishes SUCCESS_REGISTER_SERVER_ID through setValue, so it must run on the
 * main thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Action;

import com.brivano.loadsensing.app.utils.Logger;

public final class CloudInstanceConfiguredAction implements Action {

    public final SetupWizardViewModel viewModel;

    public CloudInstanceConfiguredAction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        Logger.info("Successfully configured node for cloud instance %s",
                new Object[]{viewModel.loginTenantId});
        viewModel.registrationResult.setValue(
                SetupWizardViewModel.RegistrationResult.SUCCESS_REGISTER_SERVER_ID);
    }
}
