/*
 * Decodes a message that carries another message inside it. decodePayload reads a capture id and
 * the inner message type from the bit reader. It then hands a trimmed copy of the raw payload
 * bytes to the parser for that type. The result is kept only if it is a TimedMessage; any other
 * result is logged and turned into an LsRuntimeException.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.node.session.MessageParser;

import com.github.jinahya.bit.io.BitInput;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class that decodes out message 1.
 */
public class RecoveredMessage extends OutMessage {
    public static final Logger log = LoggerFactory.getLogger(RecoveredMessage.class);

    public int captId;
    public TimedMessage receivedMessage;

    public RecoveredMessage(byte[] payload) {
        super(payload, 1);
    }

    @Override
    public void decodePayload(BitInput payload) throws java.io.IOException {
        com.github.jinahya.bit.io.AbstractBitInput reader = (com.github.jinahya.bit.io.AbstractBitInput) payload;
        this.captId = reader.readInt(true, 8);
        // This value selects the parser through MessageParser.forType.
        int amType = reader.readInt(true, 8);   //AmType of the recovered message
        try {
            MessageHeader parsed = MessageParser.forType(amType).parse(stripFrameBytes(Arrays.copyOfRange(payloadBytes, 0,
                    payloadBytes.length)));
            receivedMessage = (TimedMessage) parsed;
            log.trace("Recovered message of type {}", receivedMessage.getClass().getSimpleName());
            log.debug("Recovered message content: {}", receivedMessage);
        } catch (ClassCastException e) {
            // The inner message is parsed again only to put it into the log and the exception
            // text.
            MessageHeader parsed = MessageParser.forType(amType).parse(stripFrameBytes(Arrays.copyOfRange(payloadBytes,
                    0, payloadBytes.length)));
            log.warn("Recovered an unexpected message of amType {} with captId {}", amType, this.captId);
            throw new LsRuntimeException("Received unexpected message when recovering messages, message is " + parsed);
        }
    }

    /**
     * Drops the two bytes at offsets 5 and 6 and the last two bytes, keeping the rest for parsing the recovered message.
     */
    public final byte[] stripFrameBytes(byte[] payload) {
        // The result is two bytes shorter than the input. Bytes 0 to 4 are kept, bytes 5 and 6 are
        // skipped, and everything from offset 7 to the end follows. For a 10-byte input the result
        // has 8 bytes: the first 5, then bytes 7, 8 and 9. An input shorter than 7 bytes makes a
        // copy throw.
        byte[] destArray = new byte[payload.length - 2];
        System.arraycopy(payload, 0, destArray, 0, 5);
        System.arraycopy(payload, 7, destArray, 5, destArray.length - 7 + 2);
        return destArray;
    }

    @Override
    public String toString() {
        return super.toString() +
                ",recDataMessageClass=" + receivedMessage.getClass().getSimpleName() +
                ", recDataCaptId=" + captId +
                '}';
    }
}
