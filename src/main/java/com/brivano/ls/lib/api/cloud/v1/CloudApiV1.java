/*
 * Client for the cloud connectivity server, built on BaseApi with CloudApiV1Interface as its
 * proxy. The constructor sets it up at once, so every method can use retrofitApi. Each request
 * passes OAuthTokenInterceptor, which reads the token from the OAuthLogin singleton unless the
 * request is marked No-Authentication. Any status other than 200 or 201 is turned into an
 * exception by checkErrorCode. The login, node registration, coverage-result and location-push
 * flows each wrap one or two service calls in RxJava types and map the responses through the
 * handlers and mappers below.
 */
package com.brivano.ls.lib.api.cloud.v1;

import com.brivano.ls.lib.api.BaseApi;
import com.brivano.ls.lib.api.cloud.CloudApi;
import com.brivano.ls.lib.api.cloud.CmtUser;
import com.brivano.ls.lib.api.cloud.OAuthLogin;
import com.brivano.ls.lib.api.cloud.OAuthTokenInterceptor;
import com.brivano.ls.lib.api.cloud.v1.models.NodeRegister;
import com.brivano.ls.lib.api.cloud.v1.models.ThingsBoardDeviceLocation;
import com.brivano.ls.lib.api.common.CoverageTest;
import com.brivano.ls.lib.api.common.DataServerApiInterface;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import radio.coverage.CoverageEstimate;
import com.brivano.ls.lib.exceptions.LsApiForbiddenAccessException;
import com.brivano.ls.lib.exceptions.LsApiInvalidCredentialsException;
import com.brivano.ls.lib.exceptions.LsApiNotFoundException;
import com.brivano.ls.lib.exceptions.LsApiRegisterNodeException;
import com.brivano.ls.lib.exceptions.LsApiUnknownException;

import api.mapping.AuthorizeCloudMapper;
import api.mapping.CoverageResultMapper;
import api.mapping.DeviceLocationPushMapper;
import api.mapping.FirstResponseMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import lombok.SneakyThrows;

public class CloudApiV1 extends BaseApi<CloudApiV1Interface>
                               implements CloudApi<CmtUser>, DataServerApiInterface {
    private final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(CloudApiV1.class);


    public CloudApiV1(int serverId) {
        super(serverId);
        // serverId must be set by super before this call, because getUrl builds the base URL from
        // it.
        setupRetrofit(CloudApiV1Interface.class);
    }

    /**
     * User name sent on cloud login
     */
    private static final String THINGSBOARD_USERNAME = "nodemanager@cloud.example";


    // **********************************************************************
    // OVERRIDE PARENT ABSTRACT METHODS
    // **********************************************************************

    /* All API calls always start by building the full URL from this base */
    @Override
    public String getUrl() {
        // The loadsensing.server system property overrides the default host; for serverId 7 the
        // result is the host followed by /connectivity/7/, and the trailing slash lets relative
        // endpoint paths append.
        return System.getProperty("loadsensing.server", "https://platform.example") + "/connectivity/" + serverId + "/";
    }
    @Override
    @SneakyThrows
    public okhttp3.Response
    checkErrorCode(okhttp3.Response response) {
        // Only 200 and 201 pass through; a 204 or 302 falls to default and throws
        // LsApiUnknownException with that code, and SneakyThrows lets these exceptions out without
        // a throws clause.
        switch (response.code()) {
            case 200:
            case 201:
                return response;
            case 404:
                throw new LsApiNotFoundException("Requested URL not found");
            case 403:
                throw new LsApiForbiddenAccessException("Token is invalid or has no access to required endpoint");
            case 401:
                throw new LsApiInvalidCredentialsException("Authorization error, ensure you are logged in the cloud.");
            default: {
                throw new LsApiUnknownException(response.code());
            }
        }
    }

    @Override
    public okhttp3.OkHttpClient.Builder modifyHttpClientBuilder(okhttp3.OkHttpClient.Builder builder) {
        // Added here, this interceptor runs before BaseApi's error check and logging, so both see
        // requests that already carry the token header.
        builder.addInterceptor(new OAuthTokenInterceptor());
        return builder;
    }

    // **********************************************************************
    // END OVERRIDE PARENT ABSTRACT METHODS
    // **********************************************************************

    public void resetApi() {
        // Rebuilds Retrofit and the proxy, rereading getUrl and creating fresh interceptors.
        setupRetrofit(CloudApiV1Interface.class);
    }


    // **********************************************************************
    // CALL RETROFIT IMPLEMENTATION
    // **********************************************************************


    public CompletableSource saveLoginTokens(OAuthLogin oAuthLogin,
                             OAuthLogin.AuthorizationResponse authorizationResponse
    ) {

        // The token and refresh token are written when this method is called, not when the
        // returned Completable is subscribed; that Completable is already complete.
        log.debug("Token received");
        oAuthLogin.setToken(authorizationResponse.token);
        log.debug("RefreshToken received");
        oAuthLogin.setRefreshToken(authorizationResponse.refreshToken);

        return Completable.complete();
    }



    public Completable registerNode(long nodeId, String alias){
        NodeRegister.NodeRegisterRequest request = new NodeRegister.NodeRegisterRequest(nodeId, alias);
        return retrofitApi.registerNode(request).flatMapCompletable(
                (nodeRegisterResponse ->
                handleRegisterNodeResponse(nodeId, nodeRegisterResponse)));
    }


    public CompletableSource handleRegisterNodeResponse(long nodeId, NodeRegister.NodeRegisterResponse response){
        log.debug("Registered nodes: {}", response.registeredNodes);
        log.debug("Failed nodes {}", response.failedNodes);
        // Success requires exactly one registered name equal to "ls-" plus the node id (node 42
        // gives "ls-42") and no failures.
        if (response.registeredNodes.size() == 1 &&
                response.failedNodes.isEmpty() &&
                response.registeredNodes.get(0).equals("ls-"+nodeId)) {
            return Completable.complete();
        } else if (response.registeredNodes.isEmpty() &&
                response.failedNodes.size() == 1  &&
                response.failedNodes.get(0).equals("ls-"+nodeId)){
            log.error("Node registration failed {}", response.failedNodes);
            Throwable e = new LsApiRegisterNodeException(response.failedNodes);
            return Completable.error(e);
        } else {
            Throwable e = new LsApiUnknownException("Registering node " + nodeId + " received unexpected values: " +
                    "nodes successfully registered " + response.registeredNodes +
                    " failed nodes: " + response.failedNodes);
            return Completable.error(e);
        }
    }



    @Override
    public Single<CoverageEstimate>
    getCoverageTestResults(final RadioRegionsConfigs.RadioRegion region,
                           long nodeId, int coverageToken, double latitude, double longitude,
                           long rssiFrequencyHz, int rfTemplateId, boolean rfTemplateChanged) {
        // Region and rfTemplateChanged are not sent to the server; only CoverageResultMapper uses
        // them.
        CoverageTest.Request request = new CoverageTest.Request(latitude, longitude, rssiFrequencyHz, rfTemplateId);

        // coverageToken is widened to the interface's long path parameter, and the response list
        // passes through FirstResponseMapper before CoverageResultMapper.
        return retrofitApi.getCoverageTestResults(nodeId, coverageToken, request).map(FirstResponseMapper.INSTANCE)
                .map(new CoverageResultMapper(region, rfTemplateChanged));
    }

    public Observable<String> getThingsBoardDeviceID(long nodeId) {
        // Same "ls-" plus node id naming that handleRegisterNodeResponse checks.
        String thingsBoardDeviceName = "ls-" + nodeId;
        return retrofitApi.getThingsBoardDeviceID(thingsBoardDeviceName)
                .map(deviceIDResponse -> {
                    log.debug("Node ID {} has ThingsBoard deviceID {}", nodeId, deviceIDResponse.getId());
                    return deviceIDResponse.getId();
                });
    }

    public Completable
    pushThingsBoardDeviceLocation(long nodeId, Double latitude, Double longitude) {
        ThingsBoardDeviceLocation.Request request = new ThingsBoardDeviceLocation.Request(latitude,longitude);
        // For each emitted device id, DeviceLocationPushMapper gets this client and the prepared
        // body; the Completable finishes once the lookup and every inner push have completed.
        return getThingsBoardDeviceID(nodeId)
                .flatMapCompletable(new DeviceLocationPushMapper(this, request));
    }

    @Override
    public Completable login(CmtUser user) {
        // OAuthTokenInterceptor reads this same singleton, so whatever is stored into it applies
        // to all later requests.
        OAuthLogin oAuthLogin = OAuthLogin.getInstance();

        // The username is a fixed constant; only the password comes from the user.
        OAuthLogin.AuthorizationRequest tokenRequest = new OAuthLogin.AuthorizationRequest(THINGSBOARD_USERNAME,
                user.getPassword());

        // getToken is marked No-Authentication, so the interceptor sends it without a token and
        // login works before any token exists.
        return retrofitApi.getToken(tokenRequest)
                .flatMapCompletable(new AuthorizeCloudMapper(this, oAuthLogin));
    }
}
