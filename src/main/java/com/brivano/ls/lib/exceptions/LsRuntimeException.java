/*
 * Unchecked base for the runtime exceptions here, taking a message and optionally a cause.
 */
package com.brivano.ls.lib.exceptions;

public class LsRuntimeException extends RuntimeException{

    public LsRuntimeException(String message){
        super(message);
    }

    public LsRuntimeException(String message, Exception e){
        super(message, e);

    }

}
