/*
 * OkHttp interceptor that adds one HTTP Basic Authorization header to each request passing through
 * its client; the header value is computed once, at construction.
 */
package com.brivano.ls.lib.api.embedded;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BasicAuth implements Interceptor {
    public final String credentials;

    public BasicAuth(String name, String password) {
        // Credentials.basic yields "Basic " plus the Base64 of name:password, with the pair
        // encoded as ISO-8859-1 bytes.
        this.credentials = Credentials.basic(name, password, StandardCharsets.ISO_8859_1);
    }

    // Rebuilds the request with the Authorization header set to the basic credentials.
    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {

        final Request request = chain.request();
        // addHeader appends, so a request that already carries Authorization ends up with two such
        // headers.
        return chain.proceed(request.newBuilder().addHeader("Authorization", this.credentials).build());
    }
}
