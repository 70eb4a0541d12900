package com.brivano.ls.lib.api.common;

/**
 * Marker for the Retrofit interfaces that BaseApi builds.
 */
public interface CommonApiInterface {
}
