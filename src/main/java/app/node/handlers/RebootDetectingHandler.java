package app.node.handlers;

import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;
import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.HealthMessage;
import app.dig.message.MessageHeader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives an {@link HealthMessage} and retrieves the uptime of the matching node currently held by
 * the {@link NodeCache}. If the uptime of the incoming message is lower than the uptime currently
 * stored in the object, a reboot is detected. This information is stored in the message.
 * This also sets the serial number received in the {@link HealthMessage} with
 * {@link HealthMessage#getNodeSerialNumber()} and the current uptime on the matching node.
 */
public class RebootDetectingHandler extends MessageHandler
{

    public final Logger log = LoggerFactory.getLogger(RebootDetectingHandler.class);

    @Override
    public MessageHeader handle(MessageHeader message)
    {
        HealthMessage healthMessage = (HealthMessage) message;

        try
        {
            BaseNode<?> matchingNode = (BaseNode<?>) nodeCache.getNode(healthMessage.getNodeId());

            Long lastUpTime = matchingNode.getUptimeValue();
            long currentUpTime = healthMessage.getUptime();
            // With no stored uptime, as on a node's first health message, the reboot flag is null
            // (unknown) rather than false.
            if ( lastUpTime != null)
            {
                // An uptime lower than the stored one means a reboot, and an equal one does not.
                // For example, stored 5000 and incoming 120 gives true.
                boolean hasBeenRebooted = lastUpTime > currentUpTime;
                healthMessage.setRebooted(hasBeenRebooted);

                if ( hasBeenRebooted)
                {
                    log.debug("Node reboot detected, previous uptime {} - Current {}",
                            lastUpTime, currentUpTime);
                }
            }
            else
            {
                healthMessage.setRebooted(null);
            }

            // Stored after the comparison, so the next message is compared against this one.
            matchingNode.setSerialNumber( healthMessage.getNodeSerialNumber());
            matchingNode.setUptime( currentUpTime);

        }
        catch(LsNodeInfoUnavailable ex)
        {
            // For an unknown node the reboot flag stays unset and nothing is stored.
            log.debug("Ignoring node message since session manager has no current instance of it");
        }


        return healthMessage;
    }


}
