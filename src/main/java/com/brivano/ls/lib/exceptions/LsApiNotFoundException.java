/*
 * Message-only LsApiException subtype, so callers can catch a missing resource on its own.
 */
package com.brivano.ls.lib.exceptions;

public class LsApiNotFoundException extends LsApiException {
    public LsApiNotFoundException(String message) {
        super(message);
    }
}
