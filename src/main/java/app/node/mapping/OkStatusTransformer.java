/*
 * Validates a MessageHeader against OutResponseMessage.ResponseCode.OK by calling the stored
 * node's validateResponseCode.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.OutResponseMessage;
import app.dig.message.MessageHeader;
import io.reactivex.rxjava3.functions.Function;

public final class OkStatusTransformer implements Function {
    public final BaseNode node;

    public OkStatusTransformer(BaseNode baseNode) {
        this.node = baseNode;
    }

    @Override
    public final Object apply(Object obj) {
        BaseNode baseNode = this.node;
        MessageHeader messageHeader = (MessageHeader) obj;
        // The node comes from the field on each call, so one instance can serve many responses for
        // that node.
        return  baseNode.validateResponseCode(
                        messageHeader,
                        OutResponseMessage.ResponseCode.OK
                );
    }
}
