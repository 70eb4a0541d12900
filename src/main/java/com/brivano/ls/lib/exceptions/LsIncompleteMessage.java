/*
 * LsException whose message embeds the received payload bytes as formatted by
 * NumberFormatter.format.
 */
package com.brivano.ls.lib.exceptions;

import app.util.NumberFormatter;

public class LsIncompleteMessage extends LsException {
    public LsIncompleteMessage(byte[] payload){
        super("Received an incomplete frame, payload is " + NumberFormatter.format(payload));
    }
}
