/*
 * Reads one reading frame of a sensor chain and assembles a complete reading message from the
 * collected frames. ReadingFrame decodes a timestamp and a sensor type, then hands the rest of the
 * bit stream to the frame parser for that type and is valid when that parser is. The list
 * constructor takes the frames, and once finished it copies sensor type and time from the first
 * frame. It then asks that frame's creator to build the type-specific payload, which
 * getSensorInfos and getTotalSegments delegate to.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsParsingException;
import com.brivano.ls.lib.nodes.dig.DigNode;

import radio.coverage.HeaderedDataItem;
import app.model.base.AbstractRecord;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Sensor sensing reading message, assembled from its reading frames.
 */
public class OutReadingDigMessage extends AbstractReadingMessage {

    public ZonedDateTime time;
    public DigNode.TypeOfSensor typeOfSensor;
    public SensorPayload subtypeMessage;
    public boolean finished;

    //////////////////////////////////////////////////////////
    /// READER INNER CLASS
    //////////////////////////////////////////////////////////

    /**
     * An individual frame of the whole message. Its subtype frame depends on the sensor type.
     */
    public static class ReadingFrame extends TimedMessage implements Frame<AbstractRecord> {

        public ZonedDateTime time;
        public DigNode.TypeOfSensor typeOfSensor;
        /**
         * The type-specific parse result; its creator later builds the payload for the whole
         * message.
         */
        public SensorPayload.Factory subtypeFrame;
        /**
         * Copied from the subtype frame's isValid after decoding.
         */
        public boolean endOfData;

        // region Object
        @Override
        public String toString() {
            return "OutFrameReadingDigMessage{" +
                    "prCode=" + prCode +
                    ", time=" + time +
                    ", typeOfSensor=" + typeOfSensor +
                    ", endOfData=" + endOfData +
                    ", subtypeFrameMessage=" + subtypeFrame +
                    '}' + " " + super.toString();
        }
        // endregion

        public ReadingFrame(byte[] fb) {
            super(fb, 68);
        }

        @Override
        public ZonedDateTime getTimestamp() {
            return time;
        }

        @Override
        public void decodePayload(com.github.jinahya.bit.io.BitInput reader) throws java.io.IOException {
            com.github.jinahya.bit.io.AbstractBitInput myReader = (com.github.jinahya.bit.io.AbstractBitInput) reader;

            // 32 unsigned bits of seconds since the epoch, interpreted in UTC.
            long timestamp = myReader.readLong(true, 32);

            time = ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC);

            typeOfSensor = DigNode.TypeOfSensor.fromCode(myReader.readInt(true, 8));

            // A null type is rejected here, before ordinal() is called on it.
            if (typeOfSensor == null) {
                throw new LsParsingException("Invalid type of sensor");
            }
            // The switch goes by the enum constant's declaration position, not its 8-bit wire
            // code, so reordering the DigNode.TypeOfSensor constants changes which parser runs.
            switch (typeOfSensor.ordinal()) {
                case 0:
                    subtypeFrame = new OutDigGeosenseMessage.GeosenseReader(myReader);
                    break;
                case 1:
                    subtypeFrame = new LegacyTiltSensor.Parser(myReader);
                    break;
                case 2:
                    subtypeFrame = new DigMdtSensorList.EntryReader(myReader);
                    break;
                case 3:
                    subtypeFrame = new SisgeoV3Chain.SisgeoV3ChainPacket(myReader);
                    break;
                case 4:
                    subtypeFrame = new GeoflexSensorData.GeoflexFrame(myReader);
                    break;
                case 5:
                    // Generic Modbus readings come as their own message, never as this frame
                    throw new LsParsingException("No reading frame for this type of sensor");
                case 6:
                    subtypeFrame = new OutReadingDigMeasurandMessage.MeasurandFrame(myReader);
                    break;
                case 7:
                    subtypeFrame = new YieldpointMessage.YieldpointReading(myReader);
                    break;
                default:
                    throw new LsParsingException("Invalid type of sensor");
            }

            // This must run after the subtype parser has consumed its bits; it decides whether
            // this frame ends the message.
            endOfData = subtypeFrame.isValid();

        }

        @Override
        public boolean isValid() {
            return endOfData;
        }

        @Override
        public FrameFactory getFrameFactory() {
            // A constructor reference to OutReadingDigMessage serves as the factory that assembles
            // frames into a message.
            return OutReadingDigMessage::new;
        }
    }

    //////////////////////////////////////////////////////////
    /// MESSAGE CLASS START
    //////////////////////////////////////////////////////////

    public OutReadingDigMessage(int prCode, int nodeId) {
        super(68, prCode, nodeId);
    }

    /**
     * There is nothing to decode here; this message's content comes from its frames in the list
     * constructor.
     */
    @Override
    public void decodePayload(com.github.jinahya.bit.io.BitInput reader) {
        // NO-OP
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return time;
    }

    @Override
    public List<HeaderedDataItem> getSensorInfos() {
        return subtypeMessage.getReadings();
    }

    /**
     * Whether all frames of the reading have been received.
     */
    @Override
    public boolean isComplete() {
        return finished;
    }

    @Override
    public Object getKey() {
        // Both halves of the pair are the sensor type, which is null until the message is
        // finished.
        return new org.apache.commons.lang3.tuple.ImmutablePair<>(typeOfSensor, typeOfSensor);
    }

    public int getTotalSegments() {
        return subtypeMessage.getCount();
    }

    // region Object
    @Override
    public String toString() {
        return "OutReadingDigMessage{" +
                "time=" + time +
                ", typeOfSensor=" + typeOfSensor +
                ", outReadingDigSubTypeMessage=" + subtypeMessage +
                ", finished=" + finished +
                '}';
    }
    // endregion

    /**
     * Builds the message from its {@link Frame} objects. The readings are only parsed when the message is
     * finished.
     */
    public OutReadingDigMessage(List<? extends Frame<?>> frames, boolean finished) {
        // frames must not be empty, since get(0) is called; a null first frame leaves prCode and
        // nodeId at 0.
        super(68,
                Optional.ofNullable(frames.get(0)).map(MessageHeader::getPrCode).orElse(0),
                Optional.ofNullable(frames.get(0)).map(MessageHeader::getNodeId).orElse(0L));
        this.finished = finished;
        // The list cast is unchecked, so every element FrameCaster yields is used as a
        // ReadingFrame.
        List<ReadingFrame> collect = (List<ReadingFrame>) frames.stream().map(FrameCaster.INSTANCE).collect(Collectors.toList());
        // Sensor type, time and payload are set only when finished, and getSensorInfos
        // and getTotalSegments need them.
        if (finished) {
           this.typeOfSensor = collect.get(0).typeOfSensor;
           this.time = collect.get(0).time;
           // E.g. a MeasurandFrame's creator yields an OutReadingDigMeasurandMessage built from
           // all frames.
           this.subtypeMessage = collect.get(0).subtypeFrame.getCreator().create(collect);
        }
    }

}
