/*
 * Unchecked LsRuntimeException with a default "Invalid Config" message or a caller-supplied one.
 */
package com.brivano.ls.lib.exceptions;

public class LsInvalidConfigException extends LsRuntimeException{
    public LsInvalidConfigException(){
        super("Invalid Config");
    }
    public LsInvalidConfigException(String msg){
        super(msg);
    }
}
