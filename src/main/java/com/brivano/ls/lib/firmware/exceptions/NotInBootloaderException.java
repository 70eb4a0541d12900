/*
 * Checked exception with the fixed message "Not in bootloader mode" and no arguments.
 */
package com.brivano.ls.lib.firmware.exceptions;

public class NotInBootloaderException extends Exception {

    public NotInBootloaderException(){
        super("Not in bootloader mode");
    }
}
