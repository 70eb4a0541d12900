package com.brivano.ls.lib.api.cloud.v1;

import com.brivano.ls.lib.api.cloud.OAuthLogin;
import com.brivano.ls.lib.api.cloud.v1.models.NodeRegister;
import com.brivano.ls.lib.api.cloud.v1.models.ThingsBoardDeviceID;
import com.brivano.ls.lib.api.cloud.v1.models.ThingsBoardDeviceLocation;
import com.brivano.ls.lib.api.common.CoverageTest;
import com.brivano.ls.lib.api.common.DataServerApiInterface;

import i.a.a.b.b;
import i.a.a.b.j_2;
import i.a.a.b.m_2;

import java.util.List;

import o.h0.a;
import o.h0.f_2;
import o.h0.k_2;
import o.h0.o_2;
import o.h0.s;
import o.h0.t;

/**
 * DataServer API to manage the
 * Login process
 * Node registration
 * Coverage tests
 */
public interface CloudApiV1Interface extends DataServerApiInterface {

    /**
     * Paths have no leading slash so they resolve under the server-id base URL; a leading slash
     * would drop "/connectivity/<serverId>".
     */
    String NETWORK_API_BASE = "network_api/api/v1.0";
    String DATASERVER_API_BASE = "dataserver/api/v1";
    String AUTH_API_BASE = "api/auth";

    String THINGSBOARD_API_BASE = "api";
    String BASE_URL = "https://platform.example/connectivity";


    /**
     * "No-Authentication: true" makes OAuthTokenInterceptor skip the token, so login works before
     * any token is set.
     */
    @k_2({
            "Content-Type: application/json",
            "No-Authentication: true"
    })
    @o_2(AUTH_API_BASE + "/login")
    m_2<OAuthLogin.AuthorizationResponse> getToken(
            @a OAuthLogin.AuthorizationRequest authInfo);


    /**
     * Carries no No-Authentication header, so it fails before sending if no token is stored.
     */
    @k_2({
            "Content-Type: application/json"
    })
    @o_2(NETWORK_API_BASE + "/dataloggers")
    m_2<NodeRegister.NodeRegisterResponse> registerNode(
            @a NodeRegister.NodeRegisterRequest nodeRegisterInfo);

    /**
     * A POST with a body, although it fetches results.
     */
    @k_2({
            "Content-Type: application/json"
    })
    @o_2(DATASERVER_API_BASE + "/signaltest/nodes/{nodeId}/token/{coverageToken}")
    j_2<List<CoverageTest.Response>> getCoverageTestResults(
                          @s("nodeId") long nodeId,
                          @s("coverageToken") long coverageToken,
                          @a CoverageTest.Request coverageRequest);


    /**
     * GET with deviceName as query parameter, e.g. deviceName=ls-42.
     */
    @f_2(THINGSBOARD_API_BASE + "/tenant/devices")
    @k_2({
            "Content-Type: application/json"
    })
    m_2<ThingsBoardDeviceID.Response> getThingsBoardDeviceID(@t("deviceName") String deviceName);

    /**
     * deviceId comes from getThingsBoardDeviceID; the location is written as SHARED_SCOPE
     * attributes.
     */
    @k_2({
            "Content-Type: application/json"
    })
    @o_2(THINGSBOARD_API_BASE + "/plugins/telemetry/{deviceId}/SHARED_SCOPE")
    b pushThingsBoardDeviceLocation(@s("deviceId") String deviceId,
                                                           @a ThingsBoardDeviceLocation.Request locationRequest);



}
