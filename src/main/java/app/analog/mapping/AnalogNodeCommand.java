/*
 * Checks an analog node reply. The input is cast to MessageHeader and passed to the node's
 * validateResponseCode with OK as the expected code, and that call's result is returned as is.
 */
package app.analog.mapping;

import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Function;

public final class AnalogNodeCommand implements Function {
    public final AnalogNode analogNode;

    public AnalogNodeCommand(final AnalogNode analogNode) {
        this.analogNode = analogNode;
    }

    @Override
    public Object apply(final Object o) {
        // Any input that is not a MessageHeader throws ClassCastException here.
        MessageHeader response = (MessageHeader) o;

        return analogNode.validateResponseCode(response, OutResponseMessage.ResponseCode.OK);
    }
}
