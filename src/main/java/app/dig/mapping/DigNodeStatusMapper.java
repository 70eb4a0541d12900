/*
 * Validates a digital node reply by delegating to the node's validateResponseCode with OK
 * expected. The node's result is passed on unchanged.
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
public final class DigNodeStatusMapper implements Function {
    public final DigNode digNode;

    public DigNodeStatusMapper(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(Object input) {
        // Input of any other type fails with ClassCastException before the node is asked.
        MessageHeader response = (MessageHeader) input;
        return digNode.validateResponseCode(response, OutResponseMessage.ResponseCode.OK);
    }
}
