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

import i.a.a.b.b;
import i.a.a.b.d;
import i.a.a.b.j_2;
import i.a.a.b.m_2;
import i.a.a.f.e.a.e_2;

import lombok.SneakyThrows;

/**
 * Cloud client for one server id. Its own interceptor runs first on each request, ahead of the
 * error check and logging added by BaseApi.
 */
public class CloudApiV1 extends BaseApi<CloudApiV1Interface>
                               implements CloudApi<CmtUser>, DataServerApiInterface {
    private final n.d.b log = n.d.c.b(CloudApiV1.class);


    public CloudApiV1(int serverId) {
        super(serverId);
        // Must come after super so serverId is set before getUrl is read.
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
        return CloudApiV1Interface.BASE_URL +"/"+serverId+"/";
    }
    @Override
    @SneakyThrows
    public l.i0
    checkErrorCode(l.i0 response) {
        // Only 200 and 201 pass; every other code, including other 2xx codes, throws.
        switch (response.e) {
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
                throw new LsApiUnknownException(response.e);
            }
        }
    }

    @Override
    public l.a0.a modifyHttpClientBuilder(l.a0.a builder) {
        // Runs before the ErrorCodeInterceptor and logging interceptor that BaseApi adds
        // afterwards.
        builder.a(new OAuthTokenInterceptor());
        return builder;
    }

    // **********************************************************************
    // END OVERRIDE PARENT ABSTRACT METHODS
    // **********************************************************************

    public void resetApi() {
        // Builds a new client and Retrofit; anyone still holding the old retrofitApi keeps using
        // the old client.
        setupRetrofit(CloudApiV1Interface.class);
    }


    // **********************************************************************
    // CALL RETROFIT IMPLEMENTATION
    // **********************************************************************


    public d saveLoginTokens(OAuthLogin oAuthLogin,
                             OAuthLogin.AuthorizationResponse authorizationResponse
    ) {

        log.d("Token received");
        // login passes the shared OAuthLogin instance, which is the one OAuthTokenInterceptor
        // reads on later calls.
        oAuthLogin.setToken(authorizationResponse.token);
        log.d("RefreshToken received");
        oAuthLogin.setRefreshToken(authorizationResponse.refreshToken);

        return i.a.a.f.e.a.d.a;
    }



    public b registerNode(long nodeId, String alias){
        NodeRegister.NodeRegisterRequest request = new NodeRegister.NodeRegisterRequest(nodeId, alias);
        return retrofitApi.registerNode(request).d(
                (nodeRegisterResponse ->
                handleRegisterNodeResponse(nodeId, nodeRegisterResponse)));
    }


    /**
     * Success only when exactly one node was registered, it is "ls-<nodeId>" (e.g. "ls-42" for
     * 42), and none failed. Failure only when exactly that node failed and none registered. Any
     * other mix becomes LsApiUnknownException.
     */
    public d handleRegisterNodeResponse(long nodeId, NodeRegister.NodeRegisterResponse response){
        log.d("Registered nodes: {}", response.registeredNodes);
        log.d("Failed nodes {}", response.failedNodes);
        if (response.registeredNodes.size() == 1 &&
                response.failedNodes.isEmpty() &&
                response.registeredNodes.get(0).equals("ls-"+nodeId)) {
            return i.a.a.f.e.a.d.a;
        } else if (response.registeredNodes.isEmpty() &&
                response.failedNodes.size() == 1  &&
                response.failedNodes.get(0).equals("ls-"+nodeId)){
            log.c("Node registration failed {}", response.failedNodes);
            Throwable e = new LsApiRegisterNodeException(response.failedNodes);
            return new e_2(e);
        } else {
            Throwable e = new LsApiUnknownException("Registering node " + nodeId + " received unexpected values: " +
                    "nodes successfully registered " + response.registeredNodes +
                    " failed nodes: " + response.failedNodes);
            return new e_2(e);
        }
    }



    @Override
    public j_2<CoverageEstimate>
    getCoverageTestResults(final RadioRegionsConfigs.RadioRegion region,
                           long nodeId, int coverageToken, double latitude, double longitude,
                           long rssiFrequencyHz, int rfTemplateId, boolean rfTemplateChanged) {
        // coverageToken is widened from int to long for the path.
        CoverageTest.Request request = new CoverageTest.Request(latitude, longitude, rssiFrequencyHz, rfTemplateId);

        return retrofitApi.getCoverageTestResults(nodeId, coverageToken, request).k(FirstResponseMapper.INSTANCE)
                .k(new CoverageResultMapper(region, rfTemplateChanged));
    }

    public m_2<String> getThingsBoardDeviceID(long nodeId) {
        // Same "ls-" prefix the registration check expects, e.g. "ls-42".
        String thingsBoardDeviceName = "ls-" + nodeId;
        return retrofitApi.getThingsBoardDeviceID(thingsBoardDeviceName)
                .g(deviceIDResponse -> {
                    log.b("Node ID {} has ThingsBoard deviceID {}", nodeId, deviceIDResponse.getId());
                    return deviceIDResponse.getId();
                });
    }

    public b
    pushThingsBoardDeviceLocation(long nodeId, Double latitude, Double longitude) {
        ThingsBoardDeviceLocation.Request request = new ThingsBoardDeviceLocation.Request(latitude,longitude);
        // The location push waits on the device id lookup and uses its result.
        return getThingsBoardDeviceID(nodeId)
                .d(new DeviceLocationPushMapper(this, request));
    }

    @Override
    public b login(CmtUser user) {
        OAuthLogin oAuthLogin = OAuthLogin.getInstance();

        // The username is always the fixed cloud account; only the password comes from user.
        OAuthLogin.AuthorizationRequest tokenRequest = new OAuthLogin.AuthorizationRequest(THINGSBOARD_USERNAME,
                user.getPassword());

        return retrofitApi.getToken(tokenRequest)
                .d(new AuthorizeCloudMapper(this, oAuthLogin));
    }
}
