/*
 * Handles a tenant response by logging its id and posting SUCCESS_GETTING_TENANT_CODE. The id is
 * only logged and is not stored in the view model.
 */
package app.setupwizard.handlers;

import com.brivano.ls.lib.api.cloud.v2.models.Tenant;

import io.reactivex.rxjava3.functions.Consumer;

public final class TenantCodeConsumer implements Consumer {
    public final SetupWizardViewModel viewModel;

    public TenantCodeConsumer(SetupWizardViewModel setupWizardViewModel) {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SetupWizardViewModel setupWizardViewModel = this.viewModel;
        // A value that is not a TenantResponse makes this cast throw ClassCastException.
        Tenant.TenantResponse tenantResponse = (Tenant.TenantResponse) obj;
        Object[] args = {tenantResponse.getId()};
        timber.log.Timber.i("Tenant code obtained: %s", args);
        setupWizardViewModel.registrationResult.postValue(SetupWizardViewModel.RegistrationResult.SUCCESS_GETTING_TENANT_CODE);
    }
}
