/*
 * Message-only LsApiException subtype, so callers can catch rejected credentials on its own.
 */
package com.brivano.ls.lib.exceptions;

public class LsApiInvalidCredentialsException extends LsApiException {
    public LsApiInvalidCredentialsException(String message) {
        super(message);
    }
}
