/*
 * Unchecked subtype of LsRuntimeException that only forwards its message to the base class.
 */
package com.brivano.ls.lib.exceptions;

public class LsLoraSessionException extends LsRuntimeException {
    public LsLoraSessionException(String message) {
        super(message);
    }
}
