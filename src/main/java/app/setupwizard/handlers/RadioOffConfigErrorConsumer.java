/*
 * Error handler for sending the radio-off node config: it logs the error message and posts
 * FAILURE_SEND_NODE_CONFIG_RADIO_OFF, whatever the error type.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class RadioOffConfigErrorConsumer implements Consumer {
    public final SetupWizardViewModel viewModel;

    public RadioOffConfigErrorConsumer(SetupWizardViewModel setupWizardViewModel) {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SetupWizardViewModel setupWizardViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        // A null message is logged as "null".
        Object[] args = {th.getMessage()};
        timber.log.Timber.e("Error sending RadioOffConfig : %s", args);
        setupWizardViewModel.registrationResult.postValue(SetupWizardViewModel.RegistrationResult.FAILURE_SEND_NODE_CONFIG_RADIO_OFF);
    }
}
