/*
 * Message-only LsApiException subtype, so callers can catch forbidden access on its own.
 */
package com.brivano.ls.lib.exceptions;

public class LsApiForbiddenAccessException extends LsApiException {
    public LsApiForbiddenAccessException(String message) {
        super(message);
    }
}
