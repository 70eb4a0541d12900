/*
 * LsApiException built from a message, or from a list of serials whose toString is appended to
 * "Error registering nodes ".
 */
package com.brivano.ls.lib.exceptions;

import java.util.List;

public class LsApiRegisterNodeException extends LsApiException {


    public LsApiRegisterNodeException(List<String> serials){
        super("Error registering nodes " + serials);

    }

    public LsApiRegisterNodeException(String message){
        super(message);
    }

}
