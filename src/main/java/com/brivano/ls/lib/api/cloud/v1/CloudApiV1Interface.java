/*
 * Declares the Retrofit endpoints that CloudApiV1 calls against its base URL. Every path is
 * relative, so it appends to the /connectivity/ plus serverId prefix. Gson writes the request
 * bodies, and the RxJava 3 adapter yields the Observable, Single or Completable return types. Only
 * getToken carries the No-Authentication header, so every other call needs a stored login token.
 */
package com.brivano.ls.lib.api.cloud.v1;

import com.brivano.ls.lib.api.cloud.OAuthLogin;
import com.brivano.ls.lib.api.cloud.v1.models.NodeRegister;
import com.brivano.ls.lib.api.cloud.v1.models.ThingsBoardDeviceID;
import com.brivano.ls.lib.api.cloud.v1.models.ThingsBoardDeviceLocation;
import com.brivano.ls.lib.api.common.CoverageTest;
import com.brivano.ls.lib.api.common.DataServerApiInterface;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * DataServer API to manage the
 * Login process
 * Node registration
 * Coverage tests
 */
public interface CloudApiV1Interface extends DataServerApiInterface {

    /**
     * These prefixes have no leading slash; Retrofit would resolve a path starting with "/"
     * against the host root and drop the connectivity segment.
     */
    String NETWORK_API_BASE = "network_api/api/v1.0";
    String DATASERVER_API_BASE = "dataserver/api/v1";
    String AUTH_API_BASE = "api/auth";

    String THINGSBOARD_API_BASE = "api";
    String BASE_URL = "https://platform.example/connectivity";


    /**
     * A No-Authentication value other than "false" makes OAuthTokenInterceptor skip adding the
     * token.
     */
    @Headers({
            "Content-Type: application/json",
            "No-Authentication: true"
    })
    @POST(AUTH_API_BASE + "/login")
    Observable<OAuthLogin.AuthorizationResponse> getToken(
            @Body OAuthLogin.AuthorizationRequest authInfo);


    @Headers({
            "Content-Type: application/json"
    })
    @POST(NETWORK_API_BASE + "/dataloggers")
    Observable<NodeRegister.NodeRegisterResponse> registerNode(
            @Body NodeRegister.NodeRegisterRequest nodeRegisterInfo);

    /**
     * coverageToken is a long here while CloudApiV1 passes an int; the response is a list that the
     * caller reduces.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST(DATASERVER_API_BASE + "/signaltest/nodes/{nodeId}/token/{coverageToken}")
    Single<List<CoverageTest.Response>> getCoverageTestResults(
                          @Path("nodeId") long nodeId,
                          @Path("coverageToken") long coverageToken,
                          @Body CoverageTest.Request coverageRequest);


    /**
     * Retrofit URL-encodes the deviceName query value.
     */
    @GET(THINGSBOARD_API_BASE + "/tenant/devices")
    @Headers({
            "Content-Type: application/json"
    })
    Observable<ThingsBoardDeviceID.Response> getThingsBoardDeviceID(@Query("deviceName") String deviceName);

    /**
     * As a Completable this discards any response body and signals only success or error.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST(THINGSBOARD_API_BASE + "/plugins/telemetry/{deviceId}/SHARED_SCOPE")
    Completable pushThingsBoardDeviceLocation(@Path("deviceId") String deviceId,
                                                           @Body ThingsBoardDeviceLocation.Request locationRequest);



}
