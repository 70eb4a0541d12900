/*
 * Builds the cloud login Completable for one user each time get is called. When the check on the
 * view model's context passes, it returns the API login with a failure consumer attached.
 * Otherwise it posts a no-internet result and returns an already-failed Completable.
 */
package app.setupwizard.handlers;

import com.brivano.ls.lib.api.cloud.CmtUser;

public final class CloudLoginSupplier implements io.reactivex.rxjava3.functions.Supplier
{
    public final CmtUser user;
    public final SetupWizardViewModel viewModel;

    public CloudLoginSupplier(SetupWizardViewModel viewModel, CmtUser user)
    {
        this.viewModel = viewModel;
        this.user = user;
    }

    @Override
    public Object get()
    {
        SetupWizardViewModel viewModel = this.viewModel;
        CmtUser user = this.user;
        if(g.g.b.v.a.I(viewModel.context))
        {
            // doOnError only observes the failure, so the error still reaches whoever subscribes.
            return viewModel.cloudApi.login(user).doOnError(new LoginServerIdFailureConsumer(viewModel));
        }
        // postValue may be called from any thread, so the result can be posted whichever scheduler
        // runs get.
        viewModel.registrationResult.postValue(SetupWizardViewModel.RegistrationResult.NO_INTERNET_CONNECTION_SERVER_ID);
        Throwable error = new Throwable("No internet connection");
        return io.reactivex.rxjava3.core.Completable.error(error);
    }
}
