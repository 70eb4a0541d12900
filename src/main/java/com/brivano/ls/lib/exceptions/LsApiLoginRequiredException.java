/*
 * Extends IOException directly, so a catch of LsApiException does not catch it.
 */
package com.brivano.ls.lib.exceptions;

import java.io.IOException;

public class LsApiLoginRequiredException extends IOException {
    public LsApiLoginRequiredException(String message){
        super(message);
    }
}
