/*
 * Checked LsException whose message is built from the name() of a failed response status code.
 */
package com.brivano.ls.lib.exceptions;

import app.dig.message.OutResponseMessage;

public class LsCmdFailed extends  LsException{
    public LsCmdFailed(OutResponseMessage.ResponseCode status){
        super("Received failed response with status" + status.name());
    }
}
