/*
 * Retrofit-backed client for one embedded data server, identified by serverId, that authenticates
 * as user admin with the given password. The OkHttp builder hook installs the Basic-auth
 * interceptor and a connect timeout. HTTP status codes become typed exceptions, coverage-test
 * replies are mapped into a CoverageEstimate, and login hands the raw gateway response to an
 * upload handler.
 */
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

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import radio.coverage.CoverageEstimate;

public class EmbeddedApi extends BaseApi<EmbeddedApiInterface> implements DataServerApiInterface {
    private final BasicAuth basicAuth;

    private final Logger log = LoggerFactory.getLogger(EmbeddedApi.class);

    public EmbeddedApi(int serverId, String password) {
        super(serverId);
        // The interceptor exists before setupRetrofit runs, and resetApi repeats that same setup
        // call later on demand.
        this.basicAuth = new BasicAuth("admin", password);
        setupRetrofit(EmbeddedApiInterface.class);
    }

    /**
     * Logs at debug level and returns an already completed Completable, so it can sit in a chain
     * without delaying anything.
     */
    public Completable logResponse(retrofit2.Response<?> responseData) {
        log.debug("Response is {}", responseData);
        return Completable.complete();
    }

    @Override
    @SneakyThrows
    public Response checkErrorCode(Response response) {
        // Only 200 passes through unchanged. 401 and 404 map to dedicated exceptions, and any
        // other code, e.g. 500, raises LsApiUnknownException carrying that code. SneakyThrows lets
        // these escape without a throws clause.
        switch (response.code()) {
            case 200:
                return response;
            case 401:
                throw new LsApiInvalidCredentialsException("Authorization error, check credentials");
            case 404:
                throw new LsApiNotFoundException("Requested URL not found");
            default:
                throw new LsApiUnknownException(response.code());
        }
    }

    @Override
    public Single<CoverageEstimate> getCoverageTestResults(RadioRegionsConfigs.RadioRegion region, long sampleCount, int waitTimeSeconds, double lat, double lon, long alt, int gpsWaitTime, boolean enhancedMode) {

        // The body carries position, altitude and GPS wait time; region and enhancedMode are used
        // only by the result mapper.
        CoverageTest.Request reqData = new CoverageTest.Request(lat, lon, alt, gpsWaitTime);

        return retrofitApi
                .getCoverageTestResults(sampleCount, waitTimeSeconds, reqData)
                .map(FirstResponseExtractor.INSTANCE)
                .map(new CoverageResultMapper(region, enhancedMode));
    }

    @Override
    public String getUrl() {
        // The base comes from the loadsensing.server system property, else a built-in default,
        // followed by the server id as a path segment: server 7 gives base + "/7/".
        return System.getProperty("loadsensing.server", "https://gateways.example") + "/" + serverId + "/";
    }

    public Completable login() {
        // Each emitted raw response is handed to an EmbeddedUploadHandler wrapping this API, which
        // turns the stream into the returned Completable.
        return retrofitApi
                .login(String.valueOf(serverId))
                .flatMapCompletable(new EmbeddedUploadHandler(this));
    }

    @Override
    public OkHttpClient.Builder modifyHttpClientBuilder(OkHttpClient.Builder builder) {
        // The builder is changed in place and returned for chaining; the interceptor runs on every
        // call made by the resulting client.
        builder.addInterceptor(this.basicAuth);
        TimeUnit unit = TimeUnit.SECONDS;
        if (unit == null) {
            throw null;
        }
        builder.connectTimeout(60L, unit);
        return builder;
    }

    public void resetApi() {
        // Rebuilds the Retrofit proxy the same way the constructor does.
        setupRetrofit(EmbeddedApiInterface.class);
    }
}
