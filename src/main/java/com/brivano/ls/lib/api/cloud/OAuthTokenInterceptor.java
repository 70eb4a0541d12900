package com.brivano.ls.lib.api.cloud;

import com.brivano.ls.lib.exceptions.LsApiLoginRequiredException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OAuthTokenInterceptor implements Interceptor {
    private final Logger log = LoggerFactory.getLogger(OAuthTokenInterceptor.class);

    @Override
    @SneakyThrows
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();

        // If no authentication requested, proceed without adding token
        if (!(request.header("No-Authentication") == null)) {
            // Only the exact value "false" falls through to the token path; "true", an empty value
            // or any other text skips the token.
            if (!request.header("No-Authentication").matches("false")) {
                return chain.proceed(request);
            }
        }

        // A missing token fails the call here, before anything is sent.
        String token = OAuthLogin.getInstance().getToken();
        if (token == null) {
            log.error("Api call requires login token but token is not set. Ensure you have logged in");
            throw new LsApiLoginRequiredException("Ensure you are logged in");
        }

        // Copy the request, adding the authorization header
        // The header is added, not replaced, and is named X-Authorization rather than
        // Authorization.
        request = request.newBuilder().addHeader("X-Authorization", "Bearer " + token).build();
        return chain.proceed(request);
    }
}
