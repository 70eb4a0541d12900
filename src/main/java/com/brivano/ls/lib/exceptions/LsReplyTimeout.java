/*
 * Checked LsException whose only content is the message given by the caller.
 */
package com.brivano.ls.lib.exceptions;

public class LsReplyTimeout extends LsException {
    public LsReplyTimeout(String msg){
        super(msg);
    }
}
