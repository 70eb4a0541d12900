/*
 * Checked LsException with the fixed message "No internet connection" and no constructor
 * arguments.
 */
package com.brivano.ls.lib.exceptions;

public class LsNoInternetException extends LsException{
    public LsNoInternetException(){
        super("No internet connection");
    }
}
