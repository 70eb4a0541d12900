/*
 * Turns a raw protocol V2 packet into a typed message header. It first checks that the packet is
 * at least 6 bytes long and carries version 4, then reads the type code from the 6-byte header. It
 * then looks the code up in a static table of constructors and hands the whole packet to the
 * matching one. Any packet that fails the version check, or has an unlisted type code, raises one
 * of two unchecked exceptions, which the receiver's decode step catches and rethrows as a parsing
 * exception.
 */
package app.node.session;

import app.util.NumberFormatter;
import app.dig.message.DigSensorStatusMessage;
import app.dig.message.HealthMessage;
import app.dig.message.Inc15CalibrationMessage;
import app.dig.message.Inc15ReadingMessage;
import app.dig.message.Inc360AlarmMessage;
import app.dig.message.Inc360AlarmMessage2;
import app.dig.message.Inc360CalibrationMessage;
import app.dig.message.Inc360ConfigMessage;
import app.dig.message.Inc360Message;
import app.dig.message.LaserReadingsMessage;
import app.dig.message.LaserTiltReadingMessage;
import app.dig.message.LoraChannelGroup0Message;
import app.dig.message.LoraDownChannelsMessage;
import app.dig.message.LoraSessionMessage;
import app.dig.message.MessageHeader;
import app.dig.message.OutAnalogCfgMessage;
import app.dig.message.OutDigCfgMessage;
import app.dig.message.OutDigGmmMessage;
import app.dig.message.OutReadingDigMessage;
import app.dig.message.OutIntervalDataMessage;
import app.dig.message.OutInfoMessage;
import app.dig.message.OutLoraCertCmdMessage;
import app.dig.message.OutLoraGeneralConfigMessage;
import app.dig.message.OutLoraJoinMessage;
import app.dig.message.OutLoraLinkCheckMessage;
import app.dig.message.OutLoraNetworkIdMessage;
import app.dig.message.OutLoraSlotTimeMessage;
import app.dig.message.OutPicoConfigMessage;
import app.dig.message.OutReadingSipiMessage;
import app.dig.message.OutReadingVWMessage;
import app.dig.message.OutReadingVoltMessage;
import app.dig.message.OutResponseMessage;
import app.dig.message.OutSamplingRateMessage;
import app.dig.message.OutVWConfigMessage;
import app.dig.message.OutVWMagnitudeDataMessage;
import app.dig.message.OutVWThresholdMessage;
import app.dig.message.PicoReadingMessage;
import app.dig.message.RecoveredMessage;
import app.dig.message.SensorDataMessage;
import app.dig.message.StatusMessage;
import app.dig.message.TiltMessage;
import app.vibration.parsers.VibrationMessage;
import lorawan.message.payloadparser.DynamicConfigMessage;
import lorawan.message.recordlist.DynamicRecordsMessage;
import mote.protocol.headerv2.ProtocolHeaderV2Message;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageParser {

    public static final Logger LOG = LoggerFactory.getLogger(MessageParser.class);

    /**
     * Table from header type code to the constructor that parses the full packet, filled once by
     * an instance initializer in an anonymous HashMap subclass. It is public, static and mutable,
     * so codes can be added or replaced at run time.
     */
    public static final Map<Integer, MessageConstructor> CONSTRUCTORS = new HashMap<Integer, MessageConstructor>() {
        {
            // One method reference is reused for codes 64, 70 and 79, so all three parse into the
            // same HealthMessage class and get the same handler later.
            MessageConstructor healthMessageConstructor = HealthMessage::new;
            put(64, healthMessageConstructor);
            put(70, healthMessageConstructor);
            put(79, healthMessageConstructor);

            MessageConstructor outInfoMessageConstructor = OutInfoMessage::new;
            put(3, outInfoMessageConstructor);
            put(9, outInfoMessageConstructor);

            put(69, Inc15ReadingMessage::new);
            put(0, OutResponseMessage::new);
            put(132, OutLoraGeneralConfigMessage::new);
            put(133, LoraChannelGroup0Message::new);
            put(144, OutLoraSlotTimeMessage::new);
            put(142, LoraDownChannelsMessage::new);
            put(130, OutSamplingRateMessage::new);
            put(1, RecoveredMessage::new);
            put(146, Inc15CalibrationMessage::new);
            put(141, OutLoraNetworkIdMessage::new);
            put(6, LoraSessionMessage::new);
            put(148, OutLoraJoinMessage::new);

            put(76, Inc360Message::new);
            put(154, Inc360ConfigMessage::new);
            put(152, Inc360CalibrationMessage::new);
            put(155, Inc360AlarmMessage::new);
            put(80, Inc360AlarmMessage2::new);

            put(78, LaserTiltReadingMessage::new);
            put(153, TiltMessage::new);

            put(2, OutIntervalDataMessage::new);
            put(65, OutReadingVWMessage::new);
            put(74, OutVWMagnitudeDataMessage::new);
            put(128, OutVWConfigMessage::new);
            put(150, OutVWThresholdMessage::new);

            put(73, LaserReadingsMessage::new);
            put(143, OutAnalogCfgMessage::new);
            put(67, OutReadingVoltMessage::new);
            // The nested frame type, not the outer class, is what gets built here, and the
            // processor registry keys its aggregating handler on that exact nested class.
            put(72, OutReadingSipiMessage.OutFrameReadingSipiMessage::new);
            put(71, PicoReadingMessage::new);
            put(147, OutPicoConfigMessage::new);
            put(68, OutReadingDigMessage.ReadingFrame::new);
            put(145, OutDigCfgMessage::new);
            put(151, SensorDataMessage::new);
            put(75, OutDigGmmMessage.GmmReadingData::new);
            put(7, DigSensorStatusMessage::new);
            put (149, StatusMessage::new);

            put(21, OutLoraCertCmdMessage::new);
            put(8, OutLoraLinkCheckMessage::new);

            // These last three types come from other packages but are parsed through the same
            // table like every other code.
            put(158, DynamicConfigMessage::new);
            put(83, VibrationMessage::new);
            put(82, DynamicRecordsMessage.Decoder::new);
        }
    };

    /**
     * Fails fast with UnknownMessageException for an unlisted code instead of returning null, so
     * parse never calls a missing constructor.
     */
    public static MessageConstructor forType(int type) {
        if (!CONSTRUCTORS.containsKey(type)) {
            throw new UnknownMessageException ("There is no message related to this type, type is " + type);
        }

        return CONSTRUCTORS.get(type);
    }

    /**
     * Throws InvalidPacketException for short or non-V2 input and UnknownMessageException for an
     * unlisted type code; otherwise the chosen constructor sees the full byte array, header
     * included.
     */
    public MessageHeader parse(byte[] data) {
        MessageParser.LOG.trace("Received message {}", NumberFormatter.format(data));

        /*
         * First let's correctly interpret this packet as belonging to protocol version 2
         */
        if (!(data.length >= 6 &&
            (byte)(new ProtocolHeaderV2Message(data).getBits(0, 4))
            == 4)) {
            // The length test runs first, so a packet shorter than 6 bytes is rejected before a
            // header view is built over it.
            throw new InvalidPacketException("This is not a protocol V2 packet");
        }

        MessageParser.LOG.trace("Message is protocol 2");

        /*
         * The message type is in bits 40-47 of the first 6 bytes of the message.
         */
        MessageParser.LOG.trace("Extracting header...");
        // The type code is read from a copy of just the first 6 header bytes, using the same
        // offset-and-width bit reader as the version check: 8 bits starting at bit 40.
        byte[] headerBytes = new byte[6];
        System.arraycopy(data, 0, headerBytes, 0, 6);
        int msgType = (int) (new ProtocolHeaderV2Message(headerBytes).getBits(40,8));

        /*
         * Now, depending on the message type we will retrieve the appropriate constructor.
         */
        MessageHeader msg = forType((short)msgType).parse(data);

        return msg;
    }

    /**
     * Functional interface that matches any constructor taking a byte array, which lets the table
     * hold constructor references directly.
     */
    public interface MessageConstructor {
        MessageHeader parse(byte[] data);
    }

    /**
     * Unchecked, so forType and parse declare no throws clause; callers must catch it explicitly,
     * as the receiver's decode does.
     */
    public static class UnknownMessageException extends RuntimeException {
        public UnknownMessageException(String message) {
            super(message);
        }
    }

    /**
     * Also unchecked, and raised only by parse when the length or version check fails.
     */
    public static class InvalidPacketException extends RuntimeException {
        public InvalidPacketException(String message) {
            super(message);
        }
    }

}
