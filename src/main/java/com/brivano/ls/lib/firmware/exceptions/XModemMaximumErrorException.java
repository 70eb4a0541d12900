package com.brivano.ls.lib.firmware.exceptions;

/**
 * The node answered a block with too many errors, so the XModem transfer gave up.
 */
public class XModemMaximumErrorException extends Exception {

    public XModemMaximumErrorException() {
        super();
    }
}
