/*
 * Changes a node's ID and returns a Completable, choosing the message format from the radio-mode
 * flag it receives. The LoRa session is checked first. The message is then sent with the stored
 * context and retry count, the reply is cast to HealthMessage, and NodeIdChangeCall checks reboot
 * status and confirms the new ID.
 */
package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.HealthMessage;
import app.node.session.RequestContext;
import app.radio.message.BinaryMessage;
import app.radio.message.ChannelGroupMessage;
import app.radio.message.SetNodeIdV2Message;
import io.reactivex.rxjava3.functions.Function;

public final class NodeIdChangeFunction implements Function {
    public final BaseNode node;
    public final long newNodeId;
    public final RequestContext options;
    public final int retryCount;
    public final long previousId;

    public NodeIdChangeFunction(BaseNode node, long newNodeId, RequestContext options, int retryCount, long previousId) {
        this.node = node;
        this.newNodeId = newNodeId;
        this.options = options;
        this.retryCount = retryCount;
        this.previousId = previousId;
    }

    @Override
    public final Object apply(Object value) {
        BaseNode baseNode = this.node;
        long newNodeId = this.newNodeId;
        RequestContext requestContext = this.options;
        int retryCount = this.retryCount;
        long previousId = this.previousId;
        Boolean isRadioModeV2 = (Boolean) value;

        BinaryMessage message;
        // V2 mode sends the full long ID in a SetNodeIdV2Message; the other mode narrows it to an
        // int inside a ChannelGroupMessage.
        if (isRadioModeV2) {
            message = new SetNodeIdV2Message(newNodeId);
        } else {
            // Example: 65535 passes and 65536 throws; the check runs synchronously inside apply,
            // before any request is built.
            if (newNodeId > 65535L) {
                throw new LsRuntimeException("The new node ID is invalid. It must be lower than 65535");
            }

            message = new ChannelGroupMessage((int) newNodeId);
        }

        // Through andThen, the reply Single is subscribed only after checkLoraSession completes.
        return baseNode.checkLoraSession()
                .andThen(
                    baseNode.getNodeConnection().requestAndWait(
                        message,
                        requestContext,
                        retryCount
                    ).cast(HealthMessage.class)
                    .flatMapCompletable(
                        new NodeIdChangeCall(
                                baseNode,
                                newNodeId,
                                previousId
                        )
                )
        );
    }
}
