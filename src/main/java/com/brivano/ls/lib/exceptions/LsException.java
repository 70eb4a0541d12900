/*
 * Checked, message-only base exception that many exceptions in this package extend.
 */
package com.brivano.ls.lib.exceptions;

public class LsException extends Exception{

    public LsException(String message){
        super(message);
    }
}
