package com.brivano.ls.lib.api.cloud;

import com.brivano.ls.lib.exceptions.LsApiLoginRequiredException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import k.h.f_2;

import l.d0;
import l.h0;
import l.i0;
import l.v;
import l.w;
import l.x;

import lombok.SneakyThrows;

import n.d.b;
import n.d.c;

public class OAuthTokenInterceptor implements x {
    private final b log = c.b(OAuthTokenInterceptor.class);

    @Override
    @SneakyThrows
    public i0 intercept(x.a chain) {
        d0 request = chain.e();

        // If no authentication requested, proceed without adding token
        if (!(request.b("No-Authentication") == null)) {
            // Only the exact value "false" falls through to the token path; "true", an empty value
            // or any other text skips the token.
            if (!request.b("No-Authentication").matches("false")) {
                return chain.b(request);
            }
        }

        // A missing token fails the call here, before anything is sent.
        String token = OAuthLogin.getInstance().getToken();
        if (token == null) {
            log.h("Api call requires login token but token is not set. Ensure you have logged in");
            throw new LsApiLoginRequiredException("Ensure you are logged in");
        }

        // Copy the request, adding the authorization header
        new LinkedHashMap<>();
        // Rebuilds the request with the same url, method, body and tags; only the headers change.
        w url = request.b_3;
        String method = request.c;
        h0 body = request.e;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f);
        }
        v.a headersBuilder = request.d_4.f();
        // The header is added, not replaced, and is named X-Authorization rather than
        // Authorization.
        headersBuilder.a("X-Authorization", "Bearer " + token);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        v headers = headersBuilder.c();
        byte[] emptyByteArray = l.n0.b.a_4;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = f_2.b;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        request = new d0(url, method, headers, body, immutableTags);
        return chain.b(request);
    }
}
