/*
 * Unchecked LsRuntimeException whose message is the method argument given to its constructor.
 */
package com.brivano.ls.lib.exceptions;

public class LsNotImplemented extends LsRuntimeException {
    public LsNotImplemented(String method){
        super(method);
    }
}
