/*
 * Checked Exception outside the LsException hierarchy, made with or without a message.
 */
package com.brivano.ls.lib.firmware.exceptions;

public class NodeCommunicationException extends Exception {

    public NodeCommunicationException(){
        super();
    }

    public NodeCommunicationException(String message){
        super(message);
    }
}
