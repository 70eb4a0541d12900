package app.node.handlers;

import app.dig.message.MessageHeader;
import node.cache.NodeCache;

/**
 * Handles message S synchronously, returning message T to be processed by
 * further handlers downstream convention - Typically, messages S should correspond to incoming
 * messages while messages T should correspond to the processed version
 *
 * @param <S> the message to be processed by this handler
 * @param <T> the message that will be passed down to downstream consumers
 */
public abstract class MessageHandler<S extends MessageHeader, T extends MessageHeader>
{

    /**
     * Taken from the NodeCache singleton when the handler is constructed, so all handlers share it
     * unless it is reassigned.
     */
    public NodeCache nodeCache;

    public MessageHandler()
    {
        nodeCache = NodeCache.getInstance();
    }

    /**
     * Returns the message to pass downstream, which may be the input itself.
     */
    public abstract T handle(S message);
}
