/*
 * Assembles readings for a chain of SIPI sensors that arrive split across several frames. Each
 * OutFrameReadingSipiMessage decodes one frame's header and up to seven sensor records. Its
 * getFrameFactory hands a constructor that merges a frame list: time, count and type come from the
 * first frame, and sensors are concatenated in list order. getSensorInfos turns the merged list
 * into one display section per sensor, numbered from 1.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsParsingException;
import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.i18n.Strings;
import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * This represents an out reading SIPI message.
 */
public class OutReadingSipiMessage extends AbstractReadingMessage {

    /**
     * Set only by the frame-list constructor, and only when that list is non-empty. Otherwise it
     * stays null.
     */
    public Integer numSensors;
    public AnalogNode.SipiSensorType sensorType;
    public ZonedDateTime time;
    /**
     * Merged sensors from all frames. It stays null when the message was built from prCode and
     * nodeId, or from an empty frame list.
     */
    public List<AnalogNode.SipiSensor> sensorList;
    /**
     * Completeness flag passed in by whoever merged the frames. isComplete reports it unchanged.
     */
    public boolean finished;

    public static final String commonLabel = Strings.getInstance().getString("out_reading_common_label");
    public static final String sensorLabel = Strings.getInstance().getString("sipi_label_sensor");
    public static final String axisALabel = Strings.getInstance().getString("sipi_label_axis_a");
    public static final String axisBLabel = Strings.getInstance().getString("sipi_label_axis_b");
    public static final String temperatureLabel = Strings.getInstance().getString("sipi_label_temperature");

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(OutReadingSipiMessage.class);

    public OutReadingSipiMessage(int prCode, int nodeId) {
        super(72, prCode, nodeId);
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return time;
    }

    @Override
    public List<HeaderedDataItem> getSensorInfos() {
        List<HeaderedDataItem> lines = new ArrayList<>();

        // A common section with no rows is added first, so sensor sections follow it.
        lines.add(new HeaderedDataItem(commonLabel, new ArrayList<KeyValueItem>() {}));

		// An AtomicInteger serves as a mutable counter that the lambda can capture. Numbering
		// starts at 1, so the third sensor gets the label sensorLabel + " 3".
		AtomicInteger num = new AtomicInteger(1);
		sensorList.stream().forEachOrdered(item -> {
            String sensorNumString = num.getAndIncrement() + "";

            // Each sensor's rows are built by SipiSensorReadingList at this point, from the
            // sensor's values at the time of the call.
            lines.add(new HeaderedDataItem(sensorLabel + " " + sensorNumString, new SipiSensorReadingList(this, item)));

        });

        return lines;
    }

    @Override
    public boolean isComplete() {
        return finished;
    }

    /**
     * Decoding is left empty because the combined message is built from already decoded frames,
     * not from a payload.
     */
    @Override
    public void decodePayload(BitInput bitPayloadReader) {

    }

    @Override
    public String toString() {
        return "OutReadingSipiMessage{" +
                "numSensors=" + numSensors +
                ", sipiSensorType=" + sensorType +
                ", time=" + time +
                ", sensorList=" + sensorList +
                ", finished=" + finished +
                '}';
    }

    /**
     * Instances this class using a chunk of frames.
     *
     * @param frames     The frames holding the sensor readings.
     * @param isComplete Whether the frame list is complete or not.
     */
    public OutReadingSipiMessage(List<? extends Frame<?>> frames, boolean isComplete) {
        // prCode and nodeId are copied from the first frame. An empty list falls back to 0 and 0L
        // through the Optional chain.
        super(72, Optional.ofNullable(frames.isEmpty() ? null : frames.get(0)).map(MessageHeader::getPrCode).orElse(0), Optional.ofNullable(frames.isEmpty() ? null : frames.get(0)).map(MessageHeader::getNodeId).orElse(0L));

        this.finished = isComplete;
        // Every frame is cast to OutFrameReadingSipiMessage when the stream collects. A frame of
        // another type throws ClassCastException during construction.
        List<OutFrameReadingSipiMessage> messages = frames.stream().map(frame -> (OutFrameReadingSipiMessage) frame).collect(Collectors.toList());
        if (!frames.isEmpty()) {
            // get common data first
            sensorList = new ArrayList<>();
            // Only the first frame supplies time, chain size and sensor type. Differing values in
            // later frames are ignored.
            time = messages.get(0).time;
            numSensors = messages.get(0).chainNumSensors;
            sensorType = messages.get(0).sensorType;
            // forEachOrdered appends each frame's sensors in list order. Sensor order follows the
            // order of the given frames, not their frameNumber field.
            messages.stream().map(message -> message.sensorList).forEachOrdered(this.sensorList::addAll);
        }
    }

    /**
     * Holds SIPI data of an out message read frame containing a subset of a full chain of SIPIs.
     */
    public static class OutFrameReadingSipiMessage extends TimedMessage implements Frame<AnalogNode.SipiSensor> {

        public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(OutFrameReadingSipiMessage.class);

        public ZonedDateTime time;
        public int chainNumSensors;
        public AnalogNode.SipiSensorType sensorType;
        public boolean endOfData;
        public int frameNumSensors;
        public int frameNumber;
        public List<AnalogNode.SipiSensor> sensorList;

        public OutFrameReadingSipiMessage(byte[] payload) {
            super(payload, 72);
        }

        @Override
        public ZonedDateTime getTimestamp() {
            return time;
        }

        @Override
        public boolean isValid() {
            // A frame counts as valid only when its end-of-data bit is set.
            return endOfData;
        }

        @Override
        public FrameFactory getFrameFactory() {
            // Supplies the OutReadingSipiMessage(List, boolean) constructor as the factory that
            // merges frames into a full reading.
            return OutReadingSipiMessage::new;
        }

        @Override
        public void decodePayload(BitInput bitPayloadReader) throws java.io.IOException {
            // The list is recreated on each decode, so decoding again does not accumulate sensors.
            sensorList = new ArrayList<>();
            AbstractBitInput reader = (AbstractBitInput) bitPayloadReader;
            //time
            long epochSeconds;

            // Seconds since the epoch as an unsigned 32-bit value, interpreted in UTC.
            epochSeconds = reader.readLong(true, 32);
            time = ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC);
            //num sensors chain
            chainNumSensors = reader.readInt(true, 5);
            //sipi type
            sensorType = AnalogNode.SipiSensorType.fromCode(reader.readInt(true, 3));
            // fromCode yields null for an unrecognised 3-bit code. Decoding stops here with
            // LsParsingException, before any sensor is read.
            if (sensorType == null) {
                throw new LsParsingException("Invalid sensor type");
            }
            //end of data
            endOfData = reader.readBoolean();

            //frame num sensors
            frameNumSensors = reader.readInt(true, 3);
            //frame number
            frameNumber = reader.readInt(true, 4);
            //for each sensor read data
            for (int i = 0; i < frameNumSensors; i++) {
                //aaxis
                int aAxisRef = reader.readInt(true, 24);
                // Each axis is a 24-bit unsigned raw value converted by rawToVolts.
                double aAxis = rawToVolts(aAxisRef);

                //baxis
                int bAxisRef = reader.readInt(true, 24);
                double bAxis = rawToVolts(bAxisRef);

                Double temperature = null;
                // Only BIAXIAL records carry a third 24-bit value. A record is therefore 72 bits
                // for BIAXIAL and 48 bits otherwise, and temperature stays null for other types.
                if (sensorType == AnalogNode.SipiSensorType.BIAXIAL) {
                    //temperature
                    int temperatureRef = reader.readInt(true, 24);
                    temperature = rawToVolts(temperatureRef);
                }

                sensorList.add(new AnalogNode.SipiSensor(aAxis, bAxis, temperature));
            }
        }

        /**
         * Maps the 24-bit raw range linearly and inverted, using -5 × (4.5 × raw / 2^24 − 2.25).
         * Raw 0 gives 11.25, raw 8388608 (2^23) gives 0, and raw 16777215 gives about −11.25.
         */
        public final double rawToVolts(int sipiResolutionScaleBits) {
            return -5 * ((4.5 / Math.pow(2, 24) * sipiResolutionScaleBits) - 2.25);
        }

        @Override
        public String toString() {
            return "OutFrameReadingSipiMessage{" +
                    "time=" + time +
                    ", chainNumSensors=" + chainNumSensors +
                    ", sensorType=" + sensorType +
                    ", endOfData=" + endOfData +
                    ", frameNumSensors=" + frameNumSensors +
                    ", frameNumber=" + frameNumber +
                    ", sensorList=" + sensorList +
                    '}';
        }

    }

}
