/*
 * Turns a reply from a digital node into the result of that node's own response-code check. The
 * check is always made against OK, so the mapper can be chained straight after a request.
 */
package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Function;

/**
 * Mapper for DigNode replies, the response code
 * must be OK.
 */
public final class DigNodeAckMapper implements Function {
    public final DigNode digNode;

    public DigNodeAckMapper(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(Object and) {
        // A reply of any type other than MessageHeader fails here with ClassCastException, before
        // the node is consulted.
        MessageHeader response = (MessageHeader) and;
        return digNode.validateResponseCode(response, OutResponseMessage.ResponseCode.OK);
    }
}
