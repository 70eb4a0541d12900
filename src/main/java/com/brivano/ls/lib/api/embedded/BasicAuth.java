package com.brivano.ls.lib.api.embedded;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import k.h.f_2;
import k.l.c.g_2;

import l.d0;
import l.h0;
import l.i0;
import l.n0.b;
import l.v;
import l.w;
import l.x;

import m.i_2;

/**
 * Adds a fixed Authorization header value to each request it intercepts; the value is computed
 * once, in the constructor.
 */
public class BasicAuth implements x {
    public final String credentials;

    public BasicAuth(String name, String password) {
        // Built from "name:password" as ISO-8859-1 bytes, so characters outside that charset
        // cannot be passed through unchanged.
        this.credentials = "Basic " + new i_2((name + ":" + password).getBytes(StandardCharsets.ISO_8859_1)).f();
    }

    // Rebuilds the request with the Authorization header set to the basic credentials.
    @Override
    public i0 intercept(final x.a chain) {

        final d0 request = chain.e();
        if (request == null) {
            g_2.e("request");
            throw null;
        }

        final w url = request.b_3;
        final h0 body = request.e;
        final Map<Class<?>, Object> tags;

        // The tags are copied into a new mutable map, so the rebuilt request never shares the
        // original request's map.
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();

        } else {
            Map<Class<?>, Object> unwrapped_map = request.f;
            if (unwrapped_map == null) {
                g_2.e("$this$toMutableMap");
                throw null;
            }
            tags = new LinkedHashMap<>(unwrapped_map);
        }
        final v newHeaders = request.d_4
            .f()
            .a("Authorization", this.credentials)
            .c();

        if (url == null)
            throw new IllegalStateException("url == null".toString());

        String method = request.c;
        Map<Class<?>, Object> wrapped_map = tags;

        byte[] immutableList = b.a_4;

        Map requestTags;
        // Empty tags reuse one shared constant; otherwise a read-only copy is used, so later
        // changes to the tags cannot reach the new request.
        if (wrapped_map.isEmpty()) {
            Map contentsWrappedMapTwo = f_2.b;
            requestTags = contentsWrappedMapTwo;
        } else {
            requestTags = Collections.unmodifiableMap(new LinkedHashMap<>(wrapped_map));
            g_2.b(requestTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }

        return chain.b(new d0(url, method, newHeaders, body, requestTags));
    }
}
