/*
 * Maps a digital node reply to the outcome of the node's validateResponseCode against OK. It holds
 * no state except the node, so one instance can serve repeated replies from that node.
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
public final class DigNodeCheckMapper implements Function {
    public final DigNode digNode;

    public DigNodeCheckMapper(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(Object and) {
        // Input that is not a MessageHeader throws ClassCastException at this cast.
        MessageHeader response = (MessageHeader) and;
        return digNode.validateResponseCode(response, OutResponseMessage.ResponseCode.OK);
    }
}
