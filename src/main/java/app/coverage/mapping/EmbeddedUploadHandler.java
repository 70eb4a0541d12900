/*
 * Turns a Retrofit upload response into a Completable: apply logs it through the embedded API
 * without checking its status, then returns an already-completed Completable.
 */
package app.coverage.mapping;

import com.brivano.ls.lib.api.embedded.EmbeddedApi;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Completable;

import retrofit2.Response;

public final class EmbeddedUploadHandler implements Function<Response<?>, Completable> {
    public final EmbeddedApi embeddedApi;

    public EmbeddedUploadHandler(EmbeddedApi embeddedApi) {
        this.embeddedApi = embeddedApi;
    }

    @Override
    public Completable apply(Response<?> uploadResponse) {
        embeddedApi.logResponse(uploadResponse);
        return Completable.complete();
    }
}
