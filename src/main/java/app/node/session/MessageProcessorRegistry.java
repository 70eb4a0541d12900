/*
 * Maps each parsed message class to the handler that processes it. Health messages go to reboot
 * detection, info messages to state updates, response messages to recovery end, and recovered
 * messages to recovery handling. Single readings are forwarded, while multi-frame reading types go
 * to an aggregating handler. Lookup is by exact class, and any class not listed yields null,
 * meaning the message gets no processing.
 */
package app.node.session;

import app.node.handlers.AggregatingHandler;
import app.node.handlers.MessageHandler;
import app.node.handlers.NodeMessageForwarder;
import app.node.handlers.RebootDetectingHandler;
import app.node.handlers.RecoveryEndHandler;
import app.node.handlers.RecoveryMessageHandler;
import app.node.handlers.StateUpdateHandler;
import app.dig.message.HealthMessage;
import app.dig.message.Inc15ReadingMessage;
import app.dig.message.Inc360AlarmMessage2;
import app.dig.message.Inc360Message;
import app.dig.message.LaserReadingsMessage;
import app.dig.message.LaserTiltReadingMessage;
import app.dig.message.MessageHeader;
import app.dig.message.OutInfoMessage;
import app.dig.message.OutReadingDigMessage;
import app.dig.message.OutDigGmmMessage;
import app.dig.message.OutReadingSipiMessage;
import app.dig.message.OutReadingVWMessage;
import app.dig.message.OutReadingVoltMessage;
import app.dig.message.OutResponseMessage;
import app.dig.message.PicoReadingMessage;
import app.dig.message.RecoveredMessage;
import app.vibration.parsers.VibrationMessage;
import lorawan.message.recordlist.DynamicRecordsMessage;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageProcessorRegistry {
    /**
     * Filled once in an anonymous HashMap subclass initializer. Each entry gets its own handler
     * instance, so two classes mapped to the same handler type do not share one object.
     */
    public static final Map<Class<? extends MessageHeader>, MessageHandler<? extends MessageHeader, ? extends MessageHeader>> PROCESSORS
            = new HashMap<Class<? extends MessageHeader>, MessageHandler<? extends MessageHeader, ? extends MessageHeader>>() {
        {
            put(HealthMessage.class, new RebootDetectingHandler());
            put(OutInfoMessage.class, new StateUpdateHandler());
            put(OutResponseMessage.class, new RecoveryEndHandler());
            put(RecoveredMessage.class, new RecoveryMessageHandler());

            // Most messages simply need to be forwarded
            put(Inc15ReadingMessage.class, new NodeMessageForwarder());
            put(Inc360Message.class, new NodeMessageForwarder());
            put(Inc360AlarmMessage2.class, new NodeMessageForwarder());
            put(LaserTiltReadingMessage.class, new NodeMessageForwarder());
            put(OutReadingVWMessage.class,new NodeMessageForwarder());
            put(LaserReadingsMessage.class, new NodeMessageForwarder());
            put(OutReadingVoltMessage.class, new NodeMessageForwarder());
            // Frame-based types (SIPI frames, GMM reading data, dig reading frames, dynamic record
            // decoders) are aggregated rather than forwarded, which matches the nested frame
            // classes the parser constructs.
            put(OutReadingSipiMessage.OutFrameReadingSipiMessage.class, new AggregatingHandler());
            put(PicoReadingMessage.class, new NodeMessageForwarder());
            put(OutDigGmmMessage.GmmReadingData.class, new AggregatingHandler());
            put(OutReadingDigMessage.ReadingFrame.class, new AggregatingHandler());
            put(DynamicRecordsMessage.Decoder.class, new AggregatingHandler());
            put(VibrationMessage.class, new NodeMessageForwarder());
        }
    };

    public static final Logger LOG = LoggerFactory.getLogger(MessageProcessorRegistry.class);

    /**
     * Uses HashMap.get on the Class key, so only the exact registered class matches and a subclass
     * gets null. It returns a raw MessageHandler, so callers lose the generic types, and it logs
     * only when a handler exists.
     */
    public static MessageHandler getProcessor(Class<? extends MessageHeader> type) {
        MessageHandler processor = PROCESSORS.get(type);

        if (processor != null) {
            LOG.debug("Processing message {} with processor {}", type.getSimpleName(), processor.getClass().getSimpleName());
        }
        return processor;
    }
}
