/*
 * Assembles one reading message from a sequence of record frames. The nested Decoder first decodes
 * each frame on its own: it reads a timestamp and a header byte, picks a record parser by output
 * parameter and marks whether the frame is the last part. The constructor then takes ids and time
 * from the first frame and streams all frames through RecordMapper and PayloadCollector to join
 * their records. decodePayload does nothing here because all content comes from the decoded
 * frames.
 */
package lorawan.message.recordlist;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.dig.message.AbstractReadingMessage;
import app.dig.message.Frame;
import app.dig.message.MessageHeader;
import app.dig.message.TimedMessage;

import com.github.jinahya.bit.io.BitInput;

import radio.coverage.HeaderedDataItem;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class DynamicRecordsMessage extends AbstractReadingMessage {

    public List<Object> records;
    public DynamicConfig.OutputParameter outputParameter;
    public ZonedDateTime time;

    public DynamicRecordsMessage(List<? extends Frame<?>> frames, boolean lastPayload) {
        // Needs at least one frame, since get(0) throws on an empty list. The ids and the time all
        // come from the first frame.
        super(0x52, Optional.ofNullable(frames.get(0)).
                map(MessageHeader::getPrCode).
                orElse(0),
                Optional.ofNullable(frames.get(0)).
                        map(MessageHeader::getNodeId).
                        orElse(0L));
        // The list must exist before the stream runs, because PayloadCollector appends to it.
        this.records = new ArrayList<>();
        this.time = frames.get(0).getTimestamp();
        this.last = lastPayload;
        // Ordered traversal keeps the records in frame order. Each frame overwrites
        // outputParameter, so the last frame's value is the one that stays.
        frames.stream().
                map(RecordMapper.INSTANCE).
                forEachOrdered(new PayloadCollector(this));
    }

    public boolean last;

    @Override
    public void decodePayload(BitInput bitInput) {
        //parsed in constructor
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return this.time;
    }

    @Override
    public List<HeaderedDataItem> getSensorInfos() {
        return null;
    }

    @Override
    public boolean isComplete() {
        return this.last;
    }

    public Object getParameterPair() {
        // Both halves of the pair hold the same output parameter.
        return new org.apache.commons.lang3.tuple.ImmutablePair<>(this.outputParameter,this.outputParameter);
    }

    public static class Decoder extends TimedMessage implements Frame<java.io.Serializable> {
        public List<Object> records;
        public DynamicConfig.OutputParameter outputParameter;
        public ZonedDateTime time;
        public long timestamp;
        public RecordPayload parser;
        public boolean last;

        public Decoder (byte[] fileBytes) {
            super(fileBytes, 0x52);
        }

        @Override
        public FrameFactory getFrameFactory() {
            // A constructor reference, so the factory builds the combined message from a frame
            // list and a last flag.
            return DynamicRecordsMessage::new;
        }

        @Override
        public void decodePayload(BitInput bitInput) throws java.io.IOException {
            com.github.jinahya.bit.io.AbstractBitInput bitReader = (com.github.jinahya.bit.io.AbstractBitInput) bitInput;
            // Unsigned 32-bit epoch seconds, read before the header and converted to UTC.
            this.timestamp = bitReader.readLong(true, 32);
            this.time = ZonedDateTime.ofInstant(Instant.ofEpochSecond(this.timestamp), ZoneOffset.UTC);

            //Parse the algorithm header
            int reserved = bitReader.readInt(true, 4);
            // The reserved nibble and the alarm bits only advance the reader; the final two bits
            // choose the record parser.
            int alarmLeds = bitReader.readInt(true, 2);
            int outputParam = bitReader.readInt(true, 2);
            this.outputParameter = DynamicConfig.OutputParameter.fromValue(outputParam);

            if (this.outputParameter != DynamicConfig.OutputParameter.NO_OUTPUT) {
                switch (this.outputParameter) {
                    case MTVV:
                        this.parser = new BasicRecordPayload();
                        break;
                    // PPV records store times relative to the frame timestamp, so the timestamp is
                    // handed to the payload before parse.
                    case PPV:
                        this.parser = new ExtendedRecordPayload();
                        ((ExtendedRecordPayload) this.parser).timestamp = this.timestamp;
                        break;
                    case NO_OUTPUT:
                    default:
                        throw new RuntimeException("Invalid algorithm type");
                }

                //Parse now per output type
                this.parser.parse(bitReader);
                // The payload decides whether this frame closes the sequence, through isLastPart.
                this.last = this.parser.isLastPart();
                this.records = this.parser.getRecords();
            }
            else {
                //No data to be decoded
                this.records = new ArrayList<>();
                // A frame without output data counts as the final part and carries no records.
                this.last = true;
            }
        }

        @Override
        public ZonedDateTime getTimestamp() {
            return this.time;
        }

        @Override
        public boolean isValid() {
            // A frame is valid only when it is the last part, so earlier parts report false.
            return this.last;
        }
    }
}
