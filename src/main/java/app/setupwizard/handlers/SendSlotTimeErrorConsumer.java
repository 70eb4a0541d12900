/*
 * Error callback for sending the slot time: logs the error message, then publishes
 * FAILURE_SEND_NODE_SLOT_TIME with setValue, so it has to run on the main thread.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import com.brivano.loadsensing.app.utils.Logger;

public final class SendSlotTimeErrorConsumer implements Consumer<Throwable> {

    public final SetupWizardViewModel viewModel;

    public SendSlotTimeErrorConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Logger.error("Error getting the slot time : %s", error.getMessage());
        viewModel.registrationResult.setValue(
                SetupWizardViewModel.RegistrationResult.FAILURE_SEND_NODE_SLOT_TIME);
    }
}
