/*
 * Unchecked LsRuntimeException that only passes a caller-supplied message up to its base class.
 */
package com.brivano.ls.lib.exceptions;

public class LsNodeConnectionUnavailable extends LsRuntimeException {


    public LsNodeConnectionUnavailable(String message){
        super(message);

    }
}
