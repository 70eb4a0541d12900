/*
 * Buffers incoming frames that share a class and timestamp, asks the latest frame's factory to
 * build a reading from the whole buffer, and stores complete readings on the cached node.
 * aggregate keeps the buffer between calls and clears it once a reading is complete; handle adds
 * the node lookup around it.
 */
package app.node.handlers;

import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;
import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.DigReadings;
import app.dig.message.Frame;
import app.dig.message.MessageHeader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Collects incoming frames into readings and, once a reading is complete, stores it in the
 * matching node.
 */
@SuppressWarnings("rawtypes")
public class AggregatingHandler extends MessageHandler
{
    public final Logger log = LoggerFactory.getLogger(AggregatingHandler.class);

    /**
     * Frames of the reading being built; null after a completed reading, so the next frame starts
     * a fresh list.
     */
    public List<Frame<?>> pendingMessages;

    @Override
    public MessageHeader handle(MessageHeader message)
    {
        Frame frame = (Frame) message;
        DigReadings aggregatedMessage = aggregate(frame);

        if ( aggregatedMessage.isComplete())
        {
            try
            {
                BaseNode matchingNode = (BaseNode)nodeCache.getNode(frame.getNodeId());
                matchingNode.saveLastReading(aggregatedMessage);
            } catch (LsNodeInfoUnavailable lsNodeInfoUnavailable)
            {
                log.debug("Ignoring node message since session manager has no current instance of it");
            }
        }

        // Incomplete readings are returned too, so downstream handlers also see partial results.
        return aggregatedMessage;
    }

    public DigReadings aggregate(Frame<?> frame)
    {
        // Start over when the new frame differs in class or timestamp from the pending frames
        if(pendingMessages == null ||
                pendingMessages.stream().anyMatch(f -> f.getClass() != frame.getClass()) ||
                pendingMessages.stream().anyMatch(f -> !Objects.equals(f.getTimestamp(), frame.getTimestamp())))
        {
            // Example: two frames with timestamp t1 are pending; a frame with t2 replaces them
            // with a new list holding only itself.
            pendingMessages = new ArrayList<>();
        }
        pendingMessages.add(frame);
        // The reading is rebuilt from every pending frame on each call, and only the newest
        // frame's validity flag is passed.
        DigReadings aggregatedMessage = frame.getFrameFactory().create(pendingMessages, frame.isValid());

        if(aggregatedMessage.isComplete())
        {
            pendingMessages = null;
        }

        return aggregatedMessage;
    }

}
