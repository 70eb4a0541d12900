/*
 * Checked exception with no message or cause, so only its type carries meaning.
 */
package com.brivano.ls.lib.firmware.exceptions;

public class UpdateVersionException extends Exception {

    public UpdateVersionException() {
        super();
    }
}
