/*
 * Checked exception that can carry nothing, a message, or a wrapped Throwable as its cause.
 */
package com.brivano.ls.lib.firmware.exceptions;

public class UploadFileXModemException extends Exception {

    public UploadFileXModemException() {
        super();
    }
    public UploadFileXModemException(String s){
        super(s);
    }
    public UploadFileXModemException(Throwable e){
        super(e);
    }
}
