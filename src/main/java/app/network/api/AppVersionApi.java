/*
 * Declares a Retrofit GET of version.txt, relative to the base URL, parsed into
 * AppVersionResponse.
 */
package app.network.api;

import com.brivano.loadsensing.app.models.AppVersionResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppVersionApi {
    @GET("version.txt")
    Call<AppVersionResponse> fetchVersion();
}
