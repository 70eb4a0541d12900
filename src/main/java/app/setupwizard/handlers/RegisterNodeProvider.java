/*
 * Builds the cloud registration Completable on each get call. When g.g.b.v.a.I(viewModel.context)
 * is false, it posts NO_INTERNET_CONNECTION_SERVER_ID and returns an error. When autoRegister is
 * off, it posts SUCCESS_WITHOUT_REGISTER_CMT_CLOUD and also returns an error. Otherwise it logs in
 * the user and then registers App.deviceId with cloudPassword.
 */
package app.setupwizard.handlers;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.api.cloud.CmtUser;
import com.brivano.ls.lib.api.cloud.v1.CloudApiV1;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableError;

public final class RegisterNodeProvider implements
        Supplier<Completable> {

    public final SetupWizardViewModel viewModel;
    public final CloudApiV1 cloudApi;
    public final CmtUser user;

    public RegisterNodeProvider(SetupWizardViewModel viewModel, CloudApiV1 cloudApi,
                                CmtUser user) {
        this.viewModel = viewModel;
        this.cloudApi = cloudApi;
        this.user = user;
    }

    @Override
    public Completable get() {
        if (g.g.b.v.a.I(viewModel.context)) {
            if (viewModel.autoRegister) {
                // andThen subscribes to the registration only after login completes, so a login
                // failure posts FAILURE_LOGIN_SERVER_ID and skips registration; registerNode
                // itself is called while get runs.
                return cloudApi.login(user)
                        .doOnError(new LoginServerIdErrorConsumer(viewModel))
                        .andThen(cloudApi.registerNode(App.deviceId,
                                viewModel.cloudPassword)
                                .doOnError(new RegisterNodeErrorConsumer(viewModel)));
            } else {
                viewModel.registrationResult
                        .postValue(SetupWizardViewModel.RegistrationResult
                                .SUCCESS_WITHOUT_REGISTER_CMT_CLOUD);
                // The chain ends in error even though a success value was posted, so the outcome
                // has to be read from registrationResult.
                return new CompletableError(new Throwable("Register without CMT Cloud"));
            }
        } else {
            viewModel.registrationResult
                    .postValue(SetupWizardViewModel.RegistrationResult
                            .NO_INTERNET_CONNECTION_SERVER_ID);
            return new CompletableError(new Throwable("No internet connection"));
        }
    }
}
