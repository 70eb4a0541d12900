/*
 * Checked LsException that only passes a caller-supplied message up to its base class.
 */
package com.brivano.ls.lib.exceptions;

public class LsNodeInfoUnavailable extends LsException{
    public LsNodeInfoUnavailable(String message){
        super(message);
    }
}
