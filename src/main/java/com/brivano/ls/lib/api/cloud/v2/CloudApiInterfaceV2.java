/*
 * Retrofit service interface: each annotated method becomes an HTTP call whose JSON body converts
 * to and from the model classes. Each call returns an RxJava Single that emits one parsed response
 * or an error. Paths are relative, joined from the prefix constants and resolved against the base
 * URL the Retrofit instance is built with. CloudApiV2 wraps these calls with its own response
 * handling.
 */
package com.brivano.ls.lib.api.cloud.v2;

import com.brivano.ls.lib.api.cloud.OAuthLogin;
import com.brivano.ls.lib.api.cloud.v2.models.CmtNetworks;
import com.brivano.ls.lib.api.cloud.v2.models.CoverageTestV2;
import com.brivano.ls.lib.api.cloud.v2.models.NodeRegisterV2;
import com.brivano.ls.lib.api.cloud.v2.models.Tenant;
import com.brivano.ls.lib.api.common.CommonApiInterface;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Implements access to the BackOffice cloud platform traffic.
 *
 * Thanks to the Retrofit implementation, the whole class code can be done just
 * by using annotations.
 */
public interface CloudApiInterfaceV2 extends CommonApiInterface
{
    /**
     * Path prefixes; each endpoint below appends its own suffix to one of them, e.g. the tenant
     * lookup becomes the tenant prefix plus /tenants/{tenantId}.
     */
    String AUTH_API_BASE = "api/auth";
    String BASE_URL_DEV = "https://dev.cloud.example";
    String BASE_URL_PROD = "https://cloud.example";
    String BASE_URL_STG = "https://stg.cloud.example";
    String NETWORKS_API_BASE = "infrastructure-manager/api";
    String TENANT_API_BASE = "tenant-manager/api";
    String DEVICE_MANAGER_API_BASE = "device-manager/api";

    /**
     * The only endpoint here sending No-Authentication: true. Its body carries username and
     * password, and CloudApiV2.login feeds its reply to AuthorizationHandler.
     */
    @POST(AUTH_API_BASE + "/login")
    @Headers({"Content-Type: application/json", "No-Authentication: true"})
    Single<OAuthLogin.AuthorizationResponse> getToken(@Body OAuthLogin.AuthorizationRequest body);

    /**
     * Sends a loadAll: true header along with the listing request; the reply is a single
     * CmtNetworksResponse page object.
     */
    @GET(NETWORKS_API_BASE + "/networks")
    @Headers({"Content-Type: application/json", "loadAll: true"})
    Single<CmtNetworks.CmtNetworksResponse> getNetworks();

    @GET(TENANT_API_BASE + "/tenants/{tenantId}")
    @Headers("Content-Type: application/json")
    Single<Tenant.TenantResponse> getTenantById(
            @Path(value = "tenantId") String tenantId);

    @POST(DEVICE_MANAGER_API_BASE + "/nodes")
    @Headers("Content-Type: application/json")
    Single<NodeRegisterV2.NodeRegisterV2Response> registerNode(
            @Body NodeRegisterV2.NodeRegisterV2Request nodeRegisterRequest);

    /**
     * The node id fills the {node_id} path segment, while the coverage request travels as the JSON
     * body of the POST.
     */
    @POST(DEVICE_MANAGER_API_BASE + "/test-signal/Loadsensing/node/{node_id}")
    @Headers("Content-Type: application/json")
    Single<CoverageTestV2.Response> getCoverageTestResults(
        @Path(value = "node_id") String nodeId,
        @Body CoverageTestV2.Request coverageTestRequest);
}
