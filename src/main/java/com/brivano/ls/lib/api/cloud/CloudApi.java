package com.brivano.ls.lib.api.cloud;

import i.a.a.b.b;

public interface CloudApi<T> {
    /**
     * Implementations pick T; CloudApiV1 logs in with a CmtUser.
     */
    b login(T oAuthLoginActivity);
}
