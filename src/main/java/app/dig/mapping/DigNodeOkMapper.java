/*
 * Hands a digital node reply to the node's own response-code check with OK as the expected code,
 * and returns whatever that check produces, unchanged.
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
public final class DigNodeOkMapper implements Function {
    public final DigNode digNode;

    public DigNodeOkMapper(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(Object and) {
        // The cast fails with ClassCastException for input of any other type.
        MessageHeader response = (MessageHeader) and;
        return digNode.validateResponseCode(response, OutResponseMessage.ResponseCode.OK);
    }
}
