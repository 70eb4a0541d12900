/*
 * Casts each reply to MessageHeader and passes it with ResponseCode.OK to the node's
 * validateResponseCode, returning whatever that check produces.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Function;

public final class OkResultMapperThree implements Function {
    public final BaseNode node;

    public OkResultMapperThree(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        return node.validateResponseCode((MessageHeader) o, OutResponseMessage.ResponseCode.OK);
    }
}
