/*
 * Retrofit declarations for the embedded server: a JSON POST that runs a signal test, and a GET on
 * a gateway path used for login.
 */
package com.brivano.ls.lib.api.embedded;

import com.brivano.ls.lib.api.common.CoverageTest;
import com.brivano.ls.lib.api.common.DataServerApiInterface;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.Response;

public interface EmbeddedApiInterface extends DataServerApiInterface {

    @POST("dataserver/api/v1/signaltest/nodes/{nodeId}/token/{coverageToken}")
    @Headers("Content-Type: application/json")
    Single<List<CoverageTest.Response>> getCoverageTestResults(@Path("nodeId") long nodeId, @Path("coverageToken") long coverageToken, @Body CoverageTest.Request reqData);

    /**
     * The leading slash resolves against the host root, not the base URL path; Response<Void>
     * exposes the status without erroring on non-2xx codes.
     */
    @GET("/{gwId}")
    Observable<Response<Void>> login(@Path("gwId") String gwId);
}
