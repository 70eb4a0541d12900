/*
 * Cloud API client built on BaseApi and the CloudApiInterfaceV2 Retrofit service. Each public call
 * builds a request model, invokes retrofitApi, and maps the reply through a handler such as
 * CmtNetworksHandler, TenantHandler, AuthorizationHandler or CoverageMapper.
 * modifyHttpClientBuilder adds an OAuthTokenInterceptor to the OkHttp builder it is given.
 * storeTokens writes a token and refresh token into an OAuthLogin, and checkErrorCode turns HTTP
 * status codes into typed library exceptions. Retrofit's Rx calls are lazy, so nothing is sent
 * until a caller subscribes to the returned Single or Completable.
 */
package com.brivano.ls.lib.api.cloud.v2;

import com.brivano.ls.lib.api.BaseApi;
import com.brivano.ls.lib.api.cloud.CloudApi;
import com.brivano.ls.lib.api.cloud.CmtUser;
import com.brivano.ls.lib.api.cloud.OAuthLogin;
import com.brivano.ls.lib.api.cloud.OAuthTokenInterceptor;
import com.brivano.ls.lib.api.cloud.v2.models.CmtNetworks;
import com.brivano.ls.lib.api.cloud.v2.models.CoverageTestV2;
import com.brivano.ls.lib.api.cloud.v2.models.NodeRegisterV2;
import com.brivano.ls.lib.api.cloud.v2.models.Tenant;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsApiForbiddenAccessException;
import com.brivano.ls.lib.exceptions.LsApiInvalidCredentialsException;
import com.brivano.ls.lib.exceptions.LsApiNotFoundException;
import com.brivano.ls.lib.exceptions.LsApiRegisterNodeException;
import com.brivano.ls.lib.exceptions.LsApiUnknownException;

import app.cloud.requests.AuthorizationHandler;
import app.cloud.requests.CmtNetworksHandler;
import app.cloud.requests.CoverageMapper;
import app.cloud.requests.TenantHandler;

import radio.coverage.CoverageEstimate;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableError;

import java.util.Arrays;

import lombok.SneakyThrows;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CloudApiV2 extends BaseApi<CloudApiInterfaceV2> implements CloudApi<CmtUser>
{
    public static final int MAX_LORA_SESSION_RETRIES = 6;
    public static final int DEFAULT_SAMPLING_RATE = 86400; //  24 hours in seconds

    private final Logger log = LoggerFactory.getLogger(CloudApiV2.class);

    public CloudApiV2()
    {
        // Builds the Retrofit setup behind retrofitApi; resetApi repeats the same call later.
        setupRetrofit(CloudApiInterfaceV2.class);
    }

    /**
     * Pass-through step: logs the network list at debug level and returns the same response
     * unchanged, so it can sit inside a map chain. The logged text comes from Data.toString for
     * each element, and getData must be non-null here because toArray is called on it directly.
     */
    public CmtNetworks.CmtNetworksResponse logNetworks(CmtNetworks.CmtNetworksResponse response)
    {
        log.debug("List of networks: {}", Arrays.toString(response.getData().toArray()));
        return response;
    }

    public Tenant.TenantResponse logTenant(Tenant.TenantResponse response)
    {
        log.debug("Tenant code is {}", response.getCmtId());
        return response;
    }

    /**
     * Writes the token first, then the refresh token, into the given OAuthLogin. It returns an
     * already-completed Completable, which lets it serve as the result of a flatMapCompletable
     * step. An exception from either setter escapes this call directly rather than as an error
     * signal.
     */
    public CompletableSource storeTokens(
        OAuthLogin oAuthLogin,
        OAuthLogin.AuthorizationResponse authResponse)
    {
        log.debug("Token received");
        oAuthLogin.setToken(authResponse.token);

        log.debug("RefreshToken received");
        oAuthLogin.setRefreshToken(authResponse.refreshToken);

        return CompletableEmpty.INSTANCE;
    }

    @SneakyThrows
    @Override
    public Response checkErrorCode(Response response)
    {
        switch (response.code())
        {
            case 200:
            case 201:
            {
                return response;
            }
            case 409:
            {
                throw new LsApiRegisterNodeException("Node with such name or serial number doesn't exists.");
            }
            case 401:
            {
                throw new LsApiInvalidCredentialsException(
                    "Authorization error, ensure you are logged in the cloud.");
            }
            case 403:
            {
                throw new LsApiForbiddenAccessException("Token is invalid or has no access to required endpoint");
            }
            case 404:
            {
                throw new LsApiNotFoundException("Requested URL not found");
            }
            default:
            {
                throw new LsApiUnknownException(response.code());
            }
        }
    }

    public CompletableSource handleRegisterNodeResponse(
        Long serialNumber,
        NodeRegisterV2.NodeRegisterV2Response response)
    {
        // Any non-null body counts as success, whatever it contains. Null yields an error
        // Completable whose message names the serial, e.g. serial 42 gives "Registering node 42
        // received unexpected response."
        if (response != null)
        {
            log.debug("Registered node: {}", response);
            return CompletableEmpty.INSTANCE;
        }
        return new CompletableError(
            new LsApiUnknownException("Registering node " + serialNumber + " received unexpected response."));
    }

    /**
     * Call cloud to perform coverage test for node.
     *
     * @param macId of LS Node that will perform test.
     */
    public Single<CoverageEstimate> getCoverageTestResults(
        RadioRegionsConfigs.RadioRegion region,
        String macId,
        String coverageMapCmtId,
        int delay)
    {
        // Request takes (coverageTokenId, location), so delay is sent as covTokenId and
        // coverageMapCmtId as location. macId fills the node_id path segment, and CoverageMapper
        // turns the reply into a CoverageEstimate for the given region.
        final CoverageTestV2.Request request = new CoverageTestV2.Request(delay, coverageMapCmtId);
        return retrofitApi.getCoverageTestResults(macId, request)
            .map(new CoverageMapper(region));
    }

    @Override
    public String getUrl()
    {
        // Reads the server base from a system property with a built-in default, then appends a
        // slash. Retrofit only accepts a base URL ending in '/', and the interface's relative
        // paths resolve beneath it.
        return System.getProperty("loadsensing.server", "https://cloud.example") + "/";
    }

    /**
     * Fetch the list of Networks available.
     *
     * @return CMT List of networks available.
     */
    public Single<CmtNetworks.CmtNetworksResponse> getNetworks()
    {
        // The mapping function is constructed with this instance, so it has access to this API's
        // public methods such as logNetworks while handling the reply.
        return retrofitApi.getNetworks()
            .map(new CmtNetworksHandler(this));
    }

    /**
     * Fetches the CMT tenant of the user.
     *
     * @param tenantUuidCode the CMT format UUID Code for specific user.
     * @return Tenant response.
     */
    public Single<Tenant.TenantResponse> getTenantById(String tenantUuidCode)
    {
        return retrofitApi.getTenantById(tenantUuidCode)
            .map(new TenantHandler(this));
    }

    /**
     * Logs the user in to the BackOffice API and stores the received session tokens.
     *
     * @param cmtUser authenticated user data sent to BackOffice.
     */
    @Override
    public Completable login(CmtUser cmtUser)
    {
        // Only username and password from cmtUser go into the login body. AuthorizationHandler
        // then receives the reply along with this API and the OAuthLogin returned by getInstance.
        final OAuthLogin oAuthLogin = OAuthLogin.getInstance();
        final OAuthLogin.AuthorizationRequest authRequest = new OAuthLogin.AuthorizationRequest(
                cmtUser.getUsername(),
                cmtUser.getPassword());

        return retrofitApi.getToken(authRequest)
            .flatMapCompletable(new AuthorizationHandler(this, oAuthLogin));
    }

    /**
     * Register a node on the network by its serial number.
     *
     * @param serialNumber Serial number of the node.
     */
    public Completable registerNode(
        String clientId,
        Long serialNumber,
        String modelId,
        int commissioned,
        String networkId)
    {
        final NodeRegisterV2.NodeRegisterV2Request request =
            new NodeRegisterV2.NodeRegisterV2Request(clientId, serialNumber, modelId, commissioned, networkId);
        // The serial number is captured in the lambda so handleRegisterNodeResponse can name it in
        // its error message.
        return retrofitApi.registerNode(request)
            .flatMapCompletable(response -> handleRegisterNodeResponse(serialNumber, response));
    }

    @Override
    public OkHttpClient.Builder modifyHttpClientBuilder(OkHttpClient.Builder httpBuilder)
    {
        // Adds one OAuthTokenInterceptor and returns the same builder. OkHttp runs that
        // interceptor on every request made through clients built from it.
        final OAuthTokenInterceptor tokenInterceptor = new OAuthTokenInterceptor();
        httpBuilder.addInterceptor(tokenInterceptor);
        return httpBuilder;
    }

    public void resetApi()
    {
        // Repeats the constructor's setupRetrofit call, replacing the Retrofit setup that later
        // calls go through.
        setupRetrofit(CloudApiInterfaceV2.class);
    }
}
