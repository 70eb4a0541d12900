package com.brivano.ls.lib.api.embedded;

import com.brivano.ls.lib.api.BaseApi;
import com.brivano.ls.lib.api.common.CoverageTest;
import com.brivano.ls.lib.api.common.DataServerApiInterface;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsApiInvalidCredentialsException;
import com.brivano.ls.lib.exceptions.LsApiNotFoundException;
import com.brivano.ls.lib.exceptions.LsApiUnknownException;

import app.coverage.mapping.CoverageResultMapper;
import app.coverage.mapping.EmbeddedUploadHandler;
import app.coverage.mapping.FirstResponseExtractor;

import i.a.a.b.d;
import i.a.a.b.j_2;

import java.util.concurrent.TimeUnit;

import k.l.c.g_2;

import l.a0;
import l.i0;

import lombok.SneakyThrows;

import n.d.b;
import n.d.c;

import o.z;
import radio.coverage.CoverageEstimate;

/**
 * Client for a gateway's embedded data server. Every call goes out with basic auth as user "admin"
 * and the password passed in.
 */
public class EmbeddedApi extends BaseApi<EmbeddedApiInterface> implements DataServerApiInterface {
    private final BasicAuth basicAuth;

    private final b log = c.b(EmbeddedApi.class);

    public EmbeddedApi(int serverId, String password) {
        super(serverId);
        // Must stay above setupRetrofit, because modifyHttpClientBuilder reads basicAuth.
        this.basicAuth = new BasicAuth("admin", password);
        setupRetrofit(EmbeddedApiInterface.class);
    }

    public d logResponse(z<?> responseData) {
        log.d("Response is {}", responseData);
        return i.a.a.f.e.a.d.a;
    }

    @Override
    @SneakyThrows
    public i0 checkErrorCode(i0 response) {
        // Only status 200 is returned. Every other code, including other 2xx codes, becomes an
        // exception, and SneakyThrows lets it escape undeclared.
        switch (response.e) {
            case 200:
                return response;
            case 401:
                throw new LsApiInvalidCredentialsException("Authorization error, check credentials");
            case 404:
                throw new LsApiNotFoundException("Requested URL not found");
            default:
                throw new LsApiUnknownException(response.e);
        }
    }

    @Override
    public j_2<CoverageEstimate> getCoverageTestResults(RadioRegionsConfigs.RadioRegion region, long sampleCount, int waitTimeSeconds, double lat, double lon, long alt, int gpsWaitTime, boolean enhancedMode) {

        CoverageTest.Request reqData = new CoverageTest.Request(lat, lon, alt, gpsWaitTime);

        // sampleCount and waitTimeSeconds are passed by position into the nodeId and coverageToken
        // path parameters. region and enhancedMode only shape how the result is mapped.
        return ((EmbeddedApiInterface) retrofitApi)
                .getCoverageTestResults(sampleCount, waitTimeSeconds, reqData)
                .k(FirstResponseExtractor.INSTANCE)
                .k(new CoverageResultMapper(region, enhancedMode));
    }

    @Override
    public String getUrl() {
        // The trailing slash lets relative endpoint paths resolve below the server id.
        return "https://gateways.example/" + serverId + "/";
    }

    public i.a.a.b.b login() {
        return ((EmbeddedApiInterface) retrofitApi)
                .login(String.valueOf(serverId))
                .d(new EmbeddedUploadHandler(this));
    }

    @Override
    public a0.a modifyHttpClientBuilder(a0.a builder) {
        builder.a(this.basicAuth);
        TimeUnit unit = TimeUnit.SECONDS;
        if (unit == null) {
            g_2.e("unit");
            throw null;
        }
        builder.y = l.n0.b.b("timeout", 60L, unit);
        return builder;
    }

    /**
     * The same basicAuth is reused, so changing the password needs a new EmbeddedApi.
     */
    public void resetApi() {
        setupRetrofit(EmbeddedApiInterface.class);
    }
}
