/*
 * Decodes the frames of a measurand sensor chain reading and turns the assembled frames into
 * display rows. MeasurandFrame parses one frame from a bit stream: a header, a SAATop module block
 * that only frame 0 carries, then one status/temperature word and three axis readings per segment.
 * It then uses the per-frame segment table to decide whether this frame completes the chain. The
 * outer message is built from the list of reading frames and copies its header and SAATop fields
 * from the first frame. It gathers the per-frame segment arrays through collectSegments, and
 * getReadings walks them frame by frame to build one header per segment.
 */
package app.dig.message;

import app.i18n.Strings;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;
import app.model.texts.TextFields;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public class OutReadingDigMeasurandMessage extends SensorPayload {


    /**
     * Default sensor labels for Saatop module, module headers and elements.
     */
    public static final String saaTopModuleLabel =
            Strings.getInstance().getString("dig_measurand_saatop_module");
    public static final String segmentLabel =
            Strings.getInstance().getString("dig_measurand_segment");
    public static final String rawDataLabel =
            Strings.getInstance().getString("dig_measurand_raw_data");
    public static final String serialNumberLabel =
            Strings.getInstance().getString("dig_measurand_serial_number");


    /**
     * Chain-wide segment count, copied from the first frame; getCount returns it.
     */
    public int totalSegments;
    /**
     * getReadings indexes these three lists with the same frame index and segment index, so they
     * must stay aligned entry for entry.
     */
    public List<TextFields[][]> segmentsData;
    public List<String[]> segmentsError;
    public List<boolean[]> dataStatusOk;

    /*
     * Saatop Module.
     */
    public TextFields saaTopVoltage;
    /**
     * These SAATop fields are only decoded in frame 0, so the list constructor copies them from
     * the first frame.
     */
    public TextFields firstSegmentSn;
    public TextFields saaTopSerialNumber;
    public TextFields saaTopCurrent;

    public int lpProtocolFlag;
    public boolean isGeneralError;



    /**
     * The first frame's parsed data, read directly by getReadings and toString; transient keeps it
     * out of Java serialization.
     */
    public transient MeasurandFrame measurandFrame;

    /**
     * Holds one decoded frame; the no-argument constructor leaves every field at its default.
     */
    public static class MeasurandFrame implements Factory<TextFields> {

        /**
         * Default sensor labels for Saatop module, module headers and elements.
         */
        public static final String SERIAL_NUMBER_LABEL =
                Strings.getInstance().getString("dig_measurand_serial_number");
        public static final String CURRENT_LABEL =
                Strings.getInstance().getString("dig_measurand_current");
        public static final String VOLTAGE_LABEL =
                Strings.getInstance().getString("dig_measurand_voltage");

        /**
         * Default errors labels.
         */
        public static final String ERROR_LABEL =
                Strings.getInstance().getString("dig_measurand_error");
        public static final String OUT_OF_RANGE_LABEL =
                Strings.getInstance().getString("dig_measurand_reading_error_out_range");

        /**
         * Default data labels for sensors.
         */
        public static final String TEMPERATURE_LABEL =
                Strings.getInstance().getString("dig_measurand_temperature");
        public static final String X_AXIS_LABEL =
                Strings.getInstance().getString("dig_measurand_x_axis");
        public static final String Y_AXIS_LABEL =
                Strings.getInstance().getString("dig_measurand_y_axis");
        public static final String Z_AXIS_LABEL =
                Strings.getInstance().getString("dig_measurand_z_axis");

        /**
         * Units default labels.
         */
        public static final String CURRENT_UNIT_LABEL =
                Strings.getInstance().getString("dig_measurand_current_unit");
        public static final String VOLTAGE_UNIT_LABEL =
                Strings.getInstance().getString("dig_measurand_voltage_unit");

        /*
         * Measurand Error ID labels.
         */
        public static final String UNEXPECTED_FORMAT_LABEL =
                Strings.getInstance().getString("dig_measurand_error_unexpected_format");
        public static final String NO_RESPONSE_LABEL =
                Strings.getInstance().getString("dig_measurand_error_no_response");
        public static final String SN_ERROR_LABEL =
                Strings.getInstance().getString("dig_measurand_error_sn");

        /*
         * Number of segments carried by each frame, indexed by frame number.
         */
        public final int[] numSegmentsPerFrame =
                new int[]{11, 13, 13, 13, 13, 13, 13, 11};

        /**
         * 3-bit frame index, 0 to 7, which also indexes numSegmentsPerFrame.
         */
        public int frameNumber;
        /**
         * 7-bit chain-wide segment count, 0 to 127; zero marks a general error packet.
         */
        public int totalSegments;
        /**
         * 4-bit count of segments carried in this frame, 0 to 15.
         */
        public int segmentsInMsg;
        public int lpProtocolFlag;
        /**
         * 2-bit code, read only for a general error packet; ErrorType.fromCode turns it into a
         * message.
         */
        public int generalErrorCode;
        /**
         * Indexed [segment][reading], with reading 0 the temperature and readings 1 to 3 the X, Y
         * and Z axes.
         */
        public TextFields[][] segmentsData;

        public boolean[] dataStatusOk;
        public String[] segmentsError;

        public TextFields saaTopVoltage;
        public TextFields saaTopCurrent;
        public TextFields saaTopSerialNumber;
        public TextFields firstSegmentSn;
        /**
         * True when this frame completes the chain or is a general error packet; isValid returns
         * it.
         */
        public boolean endOfData;
        public boolean isGeneralError;

        /**
         * Scratch slot for the value just read; it still holds the last one after decoding.
         */
        public int currentValue;

        // region Object
        @Override
        public String toString() {
            return "OutFrameReadingDigMeasurandMessage{" +
                    "dataStatusOk=" + Arrays.toString(dataStatusOk)+
                    ", segmentsError=" + Arrays.toString(segmentsError) +
                    ", frameNumber=" + frameNumber +
                    ", totalSegments=" + totalSegments +
                    ", segmentsInMsg=" + segmentsInMsg +
                    ", lpProtocolFlag=" + lpProtocolFlag +
                    ", generalErrorCode=" + generalErrorCode +
                    ", segmentsData=" + Arrays.toString(segmentsData) +
                    ", saaTopVoltage=" + saaTopVoltage +
                    ", saaTopCurrent=" + saaTopCurrent +
                    ", saaTopSerialNumber=" + saaTopSerialNumber +
                    ", firstSegmentSn=" + firstSegmentSn +
                    ", endOfData=" + endOfData +
                    ", isGeneralError=" + isGeneralError +
                    ", num_segments_per_frame=" + Arrays.toString(numSegmentsPerFrame) +
                    '}';
        }
        // endregion

        public MeasurandFrame() {

        }

        /**
         * All fields are read unsigned in fixed order: frameNumber 3 bits, totalSegments 7,
         * segmentsInMsg 4, lpProtocolFlag 1. Frame 0 then carries 80 bits of SAATop data: a 24-bit
         * serial, 16-bit current, 16-bit voltage and 24-bit first-segment serial.
         */
        public MeasurandFrame(com.github.jinahya.bit.io.BitInput input) {
            saaTopVoltage = new TextFields();
            saaTopCurrent = new TextFields();
            saaTopSerialNumber = new TextFields();
            firstSegmentSn = new TextFields();
            // The cast requires the given input to be an AbstractBitInput; any other
            // implementation throws ClassCastException.
            com.github.jinahya.bit.io.AbstractBitInput reader = (com.github.jinahya.bit.io.AbstractBitInput) input;
            try {

                frameNumber = reader.readInt(true, 3);
                totalSegments = reader.readInt(true, 7);
                segmentsInMsg = reader.readInt(true, 4);
                lpProtocolFlag = reader.readInt(true, 1);
                // The arrays are sized before the general-error check, so an error packet leaves
                // them allocated but unfilled.
                dataStatusOk = new boolean[segmentsInMsg];
                segmentsError = new String[segmentsInMsg];
                segmentsData = new TextFields[segmentsInMsg][/* segment readings */4];

                /*
                 *  GENERAL ERROR Packet
                 */

                if ((totalSegments <= 0) || (segmentsInMsg <= 0)) {
                    //general error code, bit field
                    isGeneralError = true;
                    // An error packet ends the message at once, so isValid reports it complete.
                    endOfData = true;
                    // Only 2 more bits follow, giving codes 0 to 3; no SAATop or segment data is
                    // read.
                    generalErrorCode = reader.readInt(true, 2);
                    return;
                }

                // skip SAA Top SN and Voltage for all frames, except the first
                if (frameNumber == 0) {
                    // SAA Top SN
                    currentValue = reader.readInt(true, 24);
                    // Serial numbers are 24-bit unsigned values, shown as plain decimal text.
                    saaTopSerialNumber.label = SERIAL_NUMBER_LABEL;
                    saaTopSerialNumber.description = Integer.toString(currentValue);

                    // SAA Top current
                    currentValue = reader.readInt(true, 16);
                    saaTopCurrent.label = CURRENT_LABEL;
                    // Type 1 formats the 16-bit value as a current.
                    fillStatus(1, saaTopCurrent, currentValue);

                    // SAA Top voltage
                    currentValue = reader.readInt(true, 16);
                    saaTopVoltage.label = VOLTAGE_LABEL;
                    // Type 2 formats the 16-bit value as a voltage in tenths.
                    fillStatus(2, saaTopVoltage, currentValue);

                    // First segment SN
                    currentValue = reader.readInt(true, 24);
                    firstSegmentSn.label = SERIAL_NUMBER_LABEL;
                    firstSegmentSn.description = Integer.toString(currentValue);
                }

                // Each segment takes 60 bits: a 12-bit temperature/status word and then three
                // 16-bit axis readings.
                for (int s = 0; s < segmentsInMsg; s++) {
                    // Segment status and temperature
                    final int temperatureValue = reader.readInt(true, 12);

                    // Validation must run before the readings are built, because its result
                    // decides whether any value is shown; it also fills dataStatusOk[s] and
                    // segmentsError[s].
                    final boolean validSegment = validateSegment(temperatureValue, s);

                    for (int r = 0; r < /* Segment Readings. */4; r++) {
                        // Reading 0 reuses the word already read instead of consuming bits;
                        // readings 1 to 3 consume 16 bits each.
                        if (r == 0) {
                            currentValue = temperatureValue;
                        } else {
                            currentValue = reader.readInt(true, 16);
                        }
                        segmentsData[s][r] = buildMeasurand(validSegment, r, temperatureValue, currentValue);
                    }
                }

                isGeneralError = false;

                // Sums the table entries for frames 0 up to frameNumber, i.e. the segments
                // received so far if every frame were full.
                int sumSegments = 0;
                for (int f = 0; f < (frameNumber + 1); f++) {
                    sumSegments += numSegmentsPerFrame[f];
                }

                /* In case that the last frame has less segment, we have to subtract the
                 *  difference.
                 */
                int segmentsReceived = sumSegments -
                        (numSegmentsPerFrame[frameNumber] - segmentsInMsg);

                // Example: frame 1 carrying 5 segments gives 11 + 13 = 24, minus (13 - 5) = 8, so
                // 16. endOfData is set only if totalSegments is 16. A full frame 2 gives 37.
                endOfData = segmentsReceived == totalSegments;

            } catch (IOException e) {
                // A read failure is only printed; fields read so far stay set, and endOfData keeps
                // its prior value, which is false for a normal frame since it is assigned last.
                e.printStackTrace();
            }
        }

        /**
         * Only a word above 3000 counts as a status word. Its bits 0x10, 0x20 and 0x40 are checked
         * in that order, so the first set bit names the error. Example: 0xC30 (3120) has both 0x10
         * and 0x20 set, so it gets the serial-number error.
         */
        public final boolean validateSegment(int temperatureValue, int s) {
            // Starts as valid, so a word at or below 3000, or one above it with none of the three
            // bits, keeps the segment.
            boolean itemOk = true;
            dataStatusOk[s] = itemOk;

            final boolean validSegment;

            // A status word with none of the three error bits still passes; buildMeasurand then
            // handles its out-of-range and error flags.
            if (temperatureValue > 3000) {        // ERROR
                if (((temperatureValue & 0x0010) != 0)) {
                    itemOk = false;
                    segmentsError[s] = SN_ERROR_LABEL;

                } else if (((temperatureValue & 0x0020) != 0)) {
                    itemOk = false;
                    segmentsError[s] = NO_RESPONSE_LABEL;

                } else if (((temperatureValue & 0x0040) != 0)) {
                    itemOk = false;
                    segmentsError[s] = UNEXPECTED_FORMAT_LABEL;
                }
            }

            dataStatusOk[s] = itemOk;
            validSegment = itemOk;
            return validSegment;
        }

        /**
         * Reading status and VALUE.
         */
        public final void fillStatus(int type, TextFields measurand, int value) {
            // description gets the shown text and code only the bare number; for error values and
            // unknown types code stays null.
            String errorMessage = null;
            String shortErrorMessage = null;
            // Values below 2000 are measurements. From 2000 up they are error codes: 2002 and 2003
            // have their own text, and any other, e.g. 2001, gets the generic one.
            if (value < 2000) {
                switch (type) {
                    case 1: // Saatop Current
                        shortErrorMessage = String.valueOf(value);
                        errorMessage = shortErrorMessage + " " + CURRENT_UNIT_LABEL;
                        break;
                    case 2: // Saatop Voltage
                        // Voltage arrives in tenths, e.g. 125 becomes 12.5 followed by the voltage
                        // unit.
                        float v = value / 10f;
                        shortErrorMessage = String.valueOf(v);
                        errorMessage = v + " " + VOLTAGE_UNIT_LABEL;
                        break;
                    default:
                        errorMessage = "Unknown channel";
                        break;
                }
            } else {
                switch (value) {
                    case 2002:
                        errorMessage = "Error, value out of range";
                        break;
                    case 2003: // Unknown Firmware
                        errorMessage = "Error, unknown FW version";
                        break;
                    default:
                        errorMessage = "Unknown error code ";
                }
            }
            measurand.description = errorMessage;
            measurand.code = shortErrorMessage;
        }

        /**
         * r picks the label, and the value is shown only for a valid segment whose out-of-range
         * bit for that channel is clear. For an invalid segment only the label is set; description
         * and code stay null, and getReadings shows the segment's error text instead.
         */
        public final TextFields buildMeasurand(boolean validSegment, int r, int temperatureValue, int value) {
            TextFields measurand_s = new TextFields();

            switch (r) {
                case 0:
                    measurand_s.label = TEMPERATURE_LABEL;
                    break;
                case 1:
                    measurand_s.label = X_AXIS_LABEL;
                    break;
                case 2:
                    measurand_s.label = Y_AXIS_LABEL;
                    break;
                case 3:
                    measurand_s.label = Z_AXIS_LABEL;
                    break;
                default:
                    measurand_s.label = "Unknown channel";
                    break;
            }


            // code only holds the raw value; description also holds the error labels
            String shortErrorMessage = null;
            String description = null;
            if (validSegment) {

                if (r == 0) { // the temperature channel also reports a generic error above 3000
                    if (isOutOfRange(r, temperatureValue)) {
                        description = OUT_OF_RANGE_LABEL;
                    } else {
                        // With word 0xC00 (3072) no out-of-range bit is set, but the value is
                        // above 3000. Temperature therefore shows the error label with no code,
                        // while X, Y and Z still show their raw numbers.
                        if (value > 3000) {
                            description = ERROR_LABEL;
                        } else {
                            shortErrorMessage = Integer.toString(value);
                            description = shortErrorMessage;
                        }

                    }

                } else {

                    // Axis readings are judged by their bit in the temperature word, not by their
                    // own value. E.g. word 0xC08 (3080) flags temperature as out of range but
                    // leaves X, Y and Z shown.
                    if (isOutOfRange(r, temperatureValue)) {
                        description = OUT_OF_RANGE_LABEL;

                    } else {
                        shortErrorMessage = Integer.toString(value);
                        description = shortErrorMessage;
                    }

                }
            }


            measurand_s.description = description;


            measurand_s.code = shortErrorMessage;

            return measurand_s;

        }


        /**
         * Whether the out-of-range flag of the given channel is set in the segment status.
         */
        public final boolean isOutOfRange(int sensorChannel, int temperatureValue) {
            boolean result = false;

            // A plain temperature at or below 3000 never reports out of range. The bits are 0x08
            // temperature, 0x01 X, 0x02 Y and 0x04 Z; any other channel counts as out of range.
            if (temperatureValue > 3000) {
                switch (sensorChannel) {
                    case 0:
                        result = (temperatureValue & 0x0008) != 0;
                        break;
                    case 1:
                        result = (temperatureValue & 0x0001) != 0;
                        break;
                    case 2:
                        result = (temperatureValue & 0x0002) != 0;
                        break;
                    case 3:
                        result = (temperatureValue & 0x0004) != 0;
                        break;
                    default:
                        result = true;
                        break;
                }

            }
            return result;
        }

        @Override
        public Creator getCreator() {
            // The creator builds the whole message from the frame list, and OutReadingDigMessage
            // calls it once the message is finished.
            return OutReadingDigMeasurandMessage::new;
        }

        @Override
        public boolean isValid() {
            // A frame is valid when it completes the chain or is a general error packet.
            return endOfData;
        }


    }


    /**
     * Texts for the 2-bit general error code of a frame.
     */
    public enum ErrorType {
        GENERAL_ERROR_POWER_SUPPLY("Low chain power supply voltage", "Low voltage detected", 0x0),
        GENERAL_ERROR_GETTING_SN("Error communicating with the chain", "Error obtaining the Serial Numbers of the segments", 0x1),
        GENERAL_ERROR_GETTING_SAATOP_DATA("Error communicating with the chain", "Error obtaining the data from the SAATop module", 0x2),
        UNKNOWN_ERROR("Unrecognized error", "Unknown", 0x4);

        public final String generalMessage;
        public final int code;

        /**
         * The second text is not stored; only the general message and the code are kept.
         */
        ErrorType(String message, String dontSpecificMesssage, int code) {
            this.generalMessage = message;
            this.code = code;
        }

        /**
         * Returns the first constant accepted by MatchesIdPredicate for the code, falling back to
         * UNKNOWN_ERROR when none is accepted.
         */
        public static ErrorType fromCode(int code) {
            return Stream.of(values())
                    .filter(new MatchesIdPredicate(code))
                    .findFirst()
                    .orElse(UNKNOWN_ERROR);
        }
    }


    /**
     * Leaves measurandFrame and the lists null; getReadings needs the list constructor to have
     * run.
     */
    public OutReadingDigMeasurandMessage() {
    }

    //////////////////////////////////////////////////////////
    /// DATA COLLECTOR
    //////////////////////////////////////////////////////////

    /**
     * Builds the rows shown for the reading.
     */
    @Override
    public List<HeaderedDataItem> getReadings() {
        List<HeaderedDataItem> progress = new ArrayList<>();
        // Segment headers are numbered from 1 across all frames, not restarted per frame.
        final AtomicInteger labelNumber = new AtomicInteger(1);
        // i is the frame and j the segment within it; AtomicInteger lets the anonymous list
        // initializers below read the current indexes, since captured locals must be effectively
        // final.
        final AtomicInteger i = new AtomicInteger(0);
        final AtomicInteger j = new AtomicInteger(0);

        /* GENERAL ERROR SAATOP MESSAGE*/
        if (measurandFrame.totalSegments == 0) {
            // A zero segment count in the first frame marks a general error packet, shown as a
            // single ERROR header.
            progress.add(new HeaderedDataItem("ERROR",
                    new ArrayList<KeyValueItem>() {{
                        add(new KeyValueItem("", ErrorType
                                .fromCode(measurandFrame.generalErrorCode)
                                .generalMessage));
                    }}));

        } else {

            /* SAATOP MESSAGE */
            progress.add(new HeaderedDataItem(saaTopModuleLabel, new ArrayList<KeyValueItem>() {{

                // SAATop rows come from the first frame, the only one that decodes them.
                add(new KeyValueItem(measurandFrame.saaTopSerialNumber.label, measurandFrame.saaTopSerialNumber.description));
                add(new KeyValueItem(measurandFrame.saaTopVoltage.label, measurandFrame.saaTopVoltage.description));
                add(new KeyValueItem(measurandFrame.saaTopCurrent.label, measurandFrame.saaTopCurrent.description));
            }}));

            /* SEGMENTS INFO */

            // Frames Loop
            for (int f = 0; f < segmentsData.size(); f++) {
                // Segments Loop
                for (int s = 0; s < (segmentsData.get(i.get())).length; s++) {

                    // Frames are walked in list order, with f and i advancing together. Each
                    // segment becomes one header: its four readings if its status is ok, else its
                    // single error text.
                    if (dataStatusOk.get(i.get())[j.get()]) {

                        progress.add(new HeaderedDataItem(segmentLabel + " " + labelNumber.getAndIncrement() + " " + rawDataLabel, new ArrayList<KeyValueItem>() {{

                            // Only the first segment of the first frame also lists the
                            // first-segment serial number.
                            if ((j.get() == 0) && (i.get() == 0) && (dataStatusOk.get(i.get())[i.get()])) {
                                //First Saatop Segment Serial Number

                                add(new KeyValueItem(measurandFrame.firstSegmentSn.label,
                                        measurandFrame.firstSegmentSn.description));

                            }

                            // readings of the segment
                            for (int r = 0; r < /* Segment Readings. */4; r++) {

                                // Only ok segments reach here, so the null descriptions
                                // buildMeasurand leaves for invalid segments are never shown.
                                add(new KeyValueItem(segmentsData.get(i.get())[j.get()][r].label,
                                        segmentsData.get(i.get())[j.get()][r].description));

                            }
                        }}));

                    } else {
                        // segments with errors
                        progress.add(new HeaderedDataItem(segmentLabel + " " + labelNumber.getAndIncrement() + " " + rawDataLabel,
                                new ArrayList<KeyValueItem>() {{
                                    add(new KeyValueItem("", segmentsError.get(i.get())[j.get()]));
                                }})
                        );

                    }
                    j.getAndIncrement();
                }
                i.getAndIncrement();
                // Reset so that the next frame's segments start at index 0.
                j.set(0);
            }


        }
        return progress;
    }

    @Override
    public int getCount() {
        // Taken from the first frame's 7-bit count.
        return totalSegments;
    }

    //////////////////////////////////////////////////////////
    /// CONSTRUCTORS
    //////////////////////////////////////////////////////////

    public OutReadingDigMeasurandMessage(List<OutReadingDigMessage.ReadingFrame> allData) {
        // The lists are created even for an empty frame list; with no frames, measurandFrame stays
        // null and the lists stay empty.
        segmentsData = new ArrayList<>();
        segmentsError = new ArrayList<>();
        dataStatusOk = new ArrayList<>();

        if (!allData.isEmpty()) {

            // The first frame must hold a MeasurandFrame; the cast fails for any other subtype
            // frame.
            measurandFrame = (MeasurandFrame) allData.get(0).subtypeFrame;

            if (measurandFrame != null) {
                // Header and SAATop fields come from this first frame only.
                totalSegments = measurandFrame.totalSegments;
                saaTopVoltage = measurandFrame.saaTopVoltage;
                firstSegmentSn = measurandFrame.firstSegmentSn;
                saaTopSerialNumber = measurandFrame.saaTopSerialNumber;
                saaTopCurrent = measurandFrame.saaTopCurrent;
                lpProtocolFlag = measurandFrame.lpProtocolFlag;
                isGeneralError = measurandFrame.isGeneralError;

            }

            // Segments of every frame, the first included, are gathered after the header fields
            // are set.
            collectSegments(allData);
        }

    }


    /**
     * Maps each frame through EntryValueGetter, drops null results, converts the rest with
     * ToMessageFunction and hands them to a CollectorConsumer bound to this message.
     * forEachOrdered keeps frame order, which getReadings relies on for numbering.
     */
    public final void collectSegments(List<OutReadingDigMessage.ReadingFrame> allData) {
        allData.stream().
                map(EntryValueGetter.INSTANCE).
                filter(Objects::nonNull).
                map(ToMessageFunction.INSTANCE).
                forEachOrdered(new CollectorConsumer(this));

    }


    // region Object
    @Override
    public String toString() {
        // measurandFrame is dereferenced here, so it must be set before this is called.
        return "OutReadingDigMeasurandMessage{" +
                "totalSegments=" + totalSegments +
                ", segmentsData=" + segmentsData +
                ", saaTopVoltage=" + saaTopVoltage +
                ", firstSegmentSn=" + firstSegmentSn +
                ", saaTopSerialNumber=" + saaTopSerialNumber +
                ", saaTopCurrent=" + saaTopCurrent +
                ", measurandFrame=" + measurandFrame.toString() +
                '}';
    }

    // endregion


}
