/*
 * Passes a digital node reply to the node's response-code check, with OK as the required code, and
 * returns that check's result. Its only state is the node given at construction.
 */
package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Function;

public final class DigNodeResultHandler implements Function {
    public final DigNode digNode;

    public DigNodeResultHandler(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(final Object and) {
        MessageHeader response = (MessageHeader) and;
        // A non-MessageHeader input throws ClassCastException before validation starts.
        return digNode.validateResponseCode(response, OutResponseMessage.ResponseCode.OK);
    }
}
