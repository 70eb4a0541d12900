/*
 * Checked IOException that carries only a message; several API exception types extend it.
 */
package com.brivano.ls.lib.exceptions;

import java.io.IOException;

public class LsApiException extends IOException {
    public LsApiException(String message){
        super(message);
    }
}
