/*
 * Delegates a digital node reply to that node's validateResponseCode with OK expected and returns
 * its result unchanged.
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
public final class DigNodeReplyMapper implements Function {
    public final DigNode digNode;

    public DigNodeReplyMapper(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(Object and) {
        MessageHeader response = (MessageHeader) and;
        // ModbusTimeoutSupplier applies this through flatMapCompletable, so in that stream the
        // returned value is consumed as a Completable.
        return digNode.validateResponseCode(response, OutResponseMessage.ResponseCode.OK);
    }
}
