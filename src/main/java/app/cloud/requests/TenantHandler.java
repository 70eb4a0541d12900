/*
 * Pass-through step for an RxJava map: apply logs the tenant response through the cloud API and
 * returns the same object unchanged.
 */
package app.cloud.requests;

import com.brivano.ls.lib.api.cloud.v2.CloudApiV2;
import com.brivano.ls.lib.api.cloud.v2.models.Tenant;

import io.reactivex.rxjava3.functions.Function;

public final class TenantHandler implements Function<Tenant.TenantResponse, Tenant.TenantResponse> {
    public final CloudApiV2 api;

    public TenantHandler(CloudApiV2 api) {
        this.api = api;
    }

    @Override
    public Tenant.TenantResponse apply(Tenant.TenantResponse tenant) {
        api.logTenant(tenant);
        return tenant;
    }
}
