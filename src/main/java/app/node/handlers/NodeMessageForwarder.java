package app.node.handlers;

import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;
import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.DigReadings;
import app.dig.message.MessageHeader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link MessageHandler} that, when supplied with a
 * {@link DigReadings}, stores the data represented in it in
 * the appropriate {@link BaseNode}, located via the {@link NodeCache}.
 */
public class NodeMessageForwarder extends MessageHandler
{

    public final Logger log = LoggerFactory.getLogger(NodeMessageForwarder.class);

    @Override
    public MessageHeader handle(MessageHeader message)
    {
        // Throws ClassCastException for anything that is not DigReadings.
        DigReadings repackedMessage = (DigReadings) message;

        try
        {
            BaseNode<?> matchingNode = (BaseNode<?>) nodeCache.getNode(
                    repackedMessage.getNodeId());

            // Saved without any completeness check, unlike in AggregatingHandler.
            matchingNode.saveLastReading(repackedMessage);

        }
        catch(LsNodeInfoUnavailable ex)
        {
            // For an unknown node the reading is dropped, but it is still returned.
            log.debug("Ignoring node message since session manager has no current instance of it");
        }

        return repackedMessage;
    }

}
