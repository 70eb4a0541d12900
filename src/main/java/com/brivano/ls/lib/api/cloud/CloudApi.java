/*
 * Declares an asynchronous login that takes credentials of type T.
 */
package com.brivano.ls.lib.api.cloud;

import io.reactivex.rxjava3.core.Completable;

public interface CloudApi<T> {
    Completable login(T oAuthLoginActivity);
}
