/*
 * Checks a reply header against the OK response code through the Pico node given at construction,
 * returning whatever validateResponseCode returns.
 */
package app.node.mapping.pico;

import com.brivano.ls.lib.nodes.pnode.PicoNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Function;

public final class PicoOkMapper implements Function {

    public final PicoNode node;

    public PicoOkMapper(PicoNode node) {
        this.node = node;
    }

    @Override
    public Object apply(Object o) {
        // A non-MessageHeader input throws ClassCastException.
        MessageHeader mh = (MessageHeader) o;
        return node.validateResponseCode(mh, OutResponseMessage.ResponseCode.OK);
    }

}
