/*
 * Maps a MessageHeader to the result of the node's validateResponseCode against OK, for use as an
 * Rx function.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.OutResponseMessage;
import app.dig.message.MessageHeader;
import io.reactivex.rxjava3.functions.Function;

public final class OkStatusRelay implements Function {
    public final BaseNode node;

    public OkStatusRelay(BaseNode baseNode) {
        this.node = baseNode;
    }

    @Override
    public final Object apply(Object obj) {
        BaseNode baseNode = this.node;
        MessageHeader messageHeader = (MessageHeader) obj;
        // Any code other than OK is judged by validateResponseCode, and its outcome is returned
        // unchanged.
        return
                baseNode.validateResponseCode(
                        messageHeader,
                        OutResponseMessage.ResponseCode.OK
                );
    }
}
