/*
 * Collects recovered messages into one wrapper and returns that same wrapper on every call. The
 * wrapper lasts until RecoveryEndHandler marks it finished and clears the field.
 */
package app.node.handlers;

import app.dig.message.DigReadings;
import app.dig.message.Frame;
import app.dig.message.MessageHeader;
import app.dig.message.OutRecoverAllDataMessagesWrapper;
import app.dig.message.RecoveredMessage;
import app.dig.message.TimedMessage;

public class RecoveryMessageHandler extends MessageHandler
{
    public OutRecoverAllDataMessagesWrapper wrapper;

    /**
     * It calls only aggregate, so recovered frames are joined into readings without being saved on
     * nodes. Its pending frames are kept apart from those of any other AggregatingHandler
     * instance.
     */
    public final AggregatingHandler aggregator = new AggregatingHandler();

    @Override
    public MessageHeader handle(MessageHeader message)
    {
        RecoveredMessage recoveredMessage = (RecoveredMessage) message;
        if(wrapper == null)
        {
            wrapper = new OutRecoverAllDataMessagesWrapper(recoveredMessage.getNodeId(), recoveredMessage.getPrCode());
        }

        TimedMessage timedMessage = recoveredMessage.receivedMessage;
        if(timedMessage instanceof Frame)
        {
            DigReadings reading = aggregator.aggregate((Frame<?>)timedMessage);
            // An incomplete reading adds nothing yet, and the wrapper is returned unchanged.
            if (reading.isComplete())
            {
                wrapper.addMessage((TimedMessage) reading);
            }
        }
        else
        {
            wrapper.addMessage(timedMessage);
        }

        return wrapper;
    }
}
