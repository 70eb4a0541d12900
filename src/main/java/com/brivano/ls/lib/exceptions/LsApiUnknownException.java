/*
 * LsApiException built from a message, or from an int code placed into a fixed message text.
 */
package com.brivano.ls.lib.exceptions;

public class LsApiUnknownException extends LsApiException {
    public LsApiUnknownException(String message) {
        super(message);
    }
    public LsApiUnknownException(int code){
        super("Unknown exception with code " + code);

    }
}
