/*
 * Maps a cloud registration error to a result: an LsApiRegisterNodeException posts
 * FAILURE_NODE_ALREADY_REGISTERED, and every other error posts FAILURE_REGISTER_NODE_CLOUD.
 */
package app.setupwizard.handlers;

import com.brivano.ls.lib.exceptions.LsApiRegisterNodeException;

import io.reactivex.rxjava3.functions.Consumer;

public final class RegisterNodeErrorHandler implements Consumer {
    public final SetupWizardViewModel viewModel;

    public RegisterNodeErrorHandler(SetupWizardViewModel setupWizardViewModel) {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SetupWizardViewModel setupWizardViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        // instanceof also matches subclasses of LsApiRegisterNodeException, unlike the exact-class
        // lookup in SetupWizardViewModel.errorResultMap.
        if (th instanceof LsApiRegisterNodeException) {
            setupWizardViewModel.registrationResult.postValue(SetupWizardViewModel.RegistrationResult.FAILURE_NODE_ALREADY_REGISTERED);
        } else {
            setupWizardViewModel.registrationResult.postValue(SetupWizardViewModel.RegistrationResult.FAILURE_REGISTER_NODE_CLOUD);
        }
    }
}
