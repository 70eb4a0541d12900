package app.coverage.mapping;

import com.brivano.ls.lib.api.embedded.EmbeddedApi;

import i.a.a.e.e_2;
import i.a.a.f.e.a.d;

import o.z;

public final class EmbeddedUploadHandler implements e_2<z, d> {
    public final EmbeddedApi embeddedApi;

    public EmbeddedUploadHandler(EmbeddedApi embeddedApi) {
        this.embeddedApi = embeddedApi;
    }

    /**
     * Logs the upload response through the embedded API and always returns d.a.
     */
    @Override
    public d apply(z uploadResponse) {
        embeddedApi.logResponse(uploadResponse);
        return d.a;
    }
}
