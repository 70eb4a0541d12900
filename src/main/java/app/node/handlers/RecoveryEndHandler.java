/*
 * Closes a data recovery. On an end-of-recovery response it takes the wrapper collected by the
 * registered RecoveryMessageHandler, marks it finished and passes it on instead of the response.
 * Any other response code passes through unchanged.
 */
package app.node.handlers;

import app.dig.message.MessageHeader;
import app.dig.message.OutRecoverAllDataMessagesWrapper;
import app.dig.message.OutResponseMessage;
import app.dig.message.RecoveredMessage;
import app.node.session.MessageProcessorRegistry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecoveryEndHandler extends MessageHandler
{
    public final Logger log = LoggerFactory.getLogger(RecoveryEndHandler.class);

    @Override
    public MessageHeader handle(MessageHeader message)
    {
        OutResponseMessage response = (OutResponseMessage) message;

        //By default the response itself is passed on
        MessageHeader result = response;

        if ( response.getResponseCode() == OutResponseMessage.ResponseCode.END_OF_RECOVER_DATA)
        {
            // Assumes the registry maps RecoveredMessage to a RecoveryMessageHandler; the cast
            // fails otherwise.
            RecoveryMessageHandler recoveryHandler = (RecoveryMessageHandler) MessageProcessorRegistry.getProcessor(RecoveredMessage.class);

            OutRecoverAllDataMessagesWrapper wrapper = recoveryHandler.wrapper;

            if(wrapper != null)
            {
                wrapper.finished = true;
                // Clearing the shared field makes the next RecoveredMessage start a new wrapper.
                recoveryHandler.wrapper = null;
            }

            if(wrapper != null)
            {
                log.debug("Finished data recovery with a total of {} messages", wrapper.getMessageCount());
                result = wrapper;
            }
            else
            {
                log.warn("Didn't receive any recovered messages, probably node doesn't have any data for the requested time interval");
                // Pass on an empty, finished wrapper instead
                OutRecoverAllDataMessagesWrapper empty = new OutRecoverAllDataMessagesWrapper(response.getNodeId(), response.getPrCode());
                // Downstream therefore gets a finished wrapper, holding zero messages, even when
                // nothing was recovered.
                empty.finished = true;
                result = empty;
            }
        }

        return result;
    }
}
