/*
 * Unchecked LsRuntimeException built from a message, with an optional underlying exception kept as
 * its cause.
 */
package com.brivano.ls.lib.exceptions;

public class LsParsingException extends LsRuntimeException{

    public LsParsingException(String message){
        super(message);
    }

    public LsParsingException(String message, Exception e){
        super(message, e);

    }

}
