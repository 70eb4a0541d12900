/*
 * Pass-through step for an RxJava map: apply logs the CMT networks response through the cloud API
 * and returns the same object unchanged.
 */
package app.cloud.requests;

import com.brivano.ls.lib.api.cloud.v2.CloudApiV2;
import com.brivano.ls.lib.api.cloud.v2.models.CmtNetworks;

import io.reactivex.rxjava3.functions.Function;

public final class CmtNetworksHandler implements Function<CmtNetworks.CmtNetworksResponse, CmtNetworks.CmtNetworksResponse> {
    public final CloudApiV2 api;

    public CmtNetworksHandler(CloudApiV2 api) {
        this.api = api;
    }

    @Override
    public CmtNetworks.CmtNetworksResponse apply(CmtNetworks.CmtNetworksResponse response) {
        api.logNetworks(response);
        return response;
    }
}
