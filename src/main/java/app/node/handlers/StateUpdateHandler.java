/*
 * Copies the serial number from an info message onto the matching cached node and passes the
 * message on unchanged.
 */
package app.node.handlers;

import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;
import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutInfoMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StateUpdateHandler extends MessageHandler
{
    public final Logger log = LoggerFactory.getLogger(StateUpdateHandler.class);

    @Override
    public MessageHeader handle(MessageHeader message)
    {
        OutInfoMessage repackedMessage = (OutInfoMessage) message;

        try
        {
            BaseNode<?> matchingNode = (BaseNode<?>) nodeCache.getNode(
                    repackedMessage.getNodeId());

            matchingNode.setSerialNumber( repackedMessage.getSerialNumber());
        }
        catch(LsNodeInfoUnavailable ex)
        {
            // A node missing from the cache is only logged at debug level, and the message is
            // still returned.
            log.debug("Ignoring node message since session manager has no current instance of it");
        }

        return repackedMessage;
    }

}
