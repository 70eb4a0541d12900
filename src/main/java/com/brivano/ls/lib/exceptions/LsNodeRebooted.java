/*
 * Checked LsException with the fixed message "Node rebooted" and no constructor arguments.
 */
package com.brivano.ls.lib.exceptions;

public class LsNodeRebooted extends LsException {
    public LsNodeRebooted(){
        super("Node rebooted");
    }
}
