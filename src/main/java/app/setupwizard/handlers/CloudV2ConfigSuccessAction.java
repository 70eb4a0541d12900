/*
 * Completion callback for configuring a node for cloud v2: logs a fixed message and publishes
 * SUCCESS_SEND_NODE_CONFIG with setValue, so it has to run on the main thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Action;

import com.brivano.loadsensing.app.utils.Logger;

public final class CloudV2ConfigSuccessAction implements Action {

    public final SetupWizardViewModel viewModel;

    public CloudV2ConfigSuccessAction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        Logger.info("Successfully configured node for cloud v2.", new Object[]{});
        viewModel.registrationResult.setValue(
                SetupWizardViewModel.RegistrationResult.SUCCESS_SEND_NODE_CONFIG);
    }
}
