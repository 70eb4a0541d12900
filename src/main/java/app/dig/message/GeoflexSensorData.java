/*
 * Decodes GeoFlex frames and renders them as labelled readings. GeoflexFrame parses one bit-packed
 * frame in its constructor: a count header, then either a 3-bit error value when no entries are
 * present, or axis-enable flags followed by entries that each hold a sequence number and a packed
 * value with up to three axis readings. parseFrames takes the error value from the first frame and
 * streams every frame, in order, through EntryValueGetter, a null filter, DataCastFunction and a
 * GeoflexFrameAppender bound to this object. getReadings then builds one error item when entries
 * is empty, otherwise one item per entry with temperature and axis texts.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;
import app.model.ids.NodeSlots;
import app.i18n.Strings;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public class GeoflexSensorData extends SensorPayload {
    /**
     * All labels are looked up once, when the class is initialised, and keep the text returned at
     * that moment.
     */
    public static final String SENSOR_LABEL = Strings.getInstance().getString("dig_geoflex_sensor");
    public static final String ERROR_LABEL = Strings.getInstance().getString("dig_geoflex_error");
    public static final String TEMPERATURE_LABEL = Strings.getInstance().getString("dig_geoflex_temperature");
    public static final String X_AXIS_LABEL = Strings.getInstance().getString("dig_geoflex_x_axis");
    public static final String Y_AXIS_LABEL = Strings.getInstance().getString("dig_geoflex_y_axis");
    public static final String Z_AXIS_LABEL = Strings.getInstance().getString("dig_geoflex_z_axis");
    public static final String DEGREES_CELSIUS_LABEL = Strings.getInstance().getString("dig_geoflex_degrees_celsius");
    public static final String UNIT_MM_M_LABEL = Strings.getInstance().getString("dig_geoflex_unit_mm_m");

    // Main GeoFlex fields obtained from the geoflex frames
    public int dataType;
    /**
     * Replaced by a fresh list at the start of parseFrames; getReadings treats an empty list as
     * the error case.
     */
    public List<NodeSlots> entries = new ArrayList<>();
    /**
     * Stays 0 unless the first parsed frame carried an error value; 0 is the low-power code, so an
     * empty entry list with no error value still renders the low-power message.
     */
    public int errorCode;

    public GeoflexSensorData() {
    }

    /**
     * Returns an empty string for null and for the channel sentinels 100001 to 100006 and 100099;
     * any other value is divided by 100 and formatted to two decimals, e.g. 1234 becomes 12.34.
     */
    public static String formatValue(Integer i) {
        if (i != null && ((i != 100099) && !(i >= 100001 && i <= 100006))) {
            return app.util.NumberFormatter.format((i) / 100.0, 2);
        } else {
            return "";
        }
    }

    @Override
    public List<HeaderedDataItem> getReadings() {
        List<HeaderedDataItem> readings = new ArrayList<>();

        // Counters are AtomicIntegers because the anonymous list initialisers below can only
        // capture effectively final locals; position is the 1-based label number and it is the
        // 0-based entry index, and both advance together at the end of each pass.
        AtomicInteger position = new AtomicInteger(1);
        AtomicInteger it = new AtomicInteger(0);

        // With no entries, a single item built from errorCode is returned instead of per-sensor
        // items.
        boolean isError = entries.size() != 0 ? false : true;
        if (isError) {
            // Codes other than 0 and 1 fall back to the unknown error, e.g. 5 renders the
            // unknown-error messages.
            GeoflexErrorCode errorCodeVar = GeoflexErrorCode.fromCode(errorCode);
            // Double-brace initialisation: an anonymous ArrayList subclass whose initialiser adds
            // the one key-value item.
            readings.add(new HeaderedDataItem(errorCodeVar.generalMessage, new ArrayList<KeyValueItem>() {{
                add(new KeyValueItem("", errorCodeVar.specificMessage));
            }}));
        } else {

            for (int i = 0; i < entries.size(); i++) {
                readings.add(new HeaderedDataItem(SENSOR_LABEL + " " + position.get(), new ArrayList<KeyValueItem>() {{
                    // This flag is true when the value differs from -1024, the lowest signed
                    // 11-bit value; such values are shown as tenths of a degree, e.g. 235 becomes
                    // 23.5 with the Celsius label, while -1024 shows the error label.
                    boolean isError = entries.get(it.get()).index != -1024;
                    String value = isError ? app.util.NumberFormatter.format((entries.get(it.get()).index) / 10.0, 1, " " + DEGREES_CELSIUS_LABEL) : ERROR_LABEL;
                    add(new KeyValueItem(TEMPERATURE_LABEL, value));
                    // Axes that were disabled in the frame stay null and are left out; a non-null
                    // Integer is unboxed into formatReading.
                    if (entries.get(it.get()).first != null) {
                        add(new KeyValueItem(X_AXIS_LABEL, formatReading(entries.get(it.get()).first)));
                    }
                    if (entries.get(it.get()).second != null) {
                        add(new KeyValueItem(Y_AXIS_LABEL, formatReading(entries.get(it.get()).second)));
                    }
                    if (entries.get(it.get()).third != null) {
                        add(new KeyValueItem(Z_AXIS_LABEL, formatReading(entries.get(it.get()).third)));
                    }

                }}));
                position.getAndIncrement();
                it.getAndIncrement();
            }

        }
        return readings;
    }

    @Override
    public int getCount() {
        return dataType;
    }

    /**
     * Values outside the sentinel set are hundredths of mm/m, e.g. 150 becomes 1.5, formatted to
     * two decimals with the unit label; 100001 to 100006 and 100099 are replaced by the channel
     * error text. Only that exact set is special, so 100007 formats as 1000.07.
     */
    public String formatReading(int value) {
        boolean isSpecialCode = value == 100099;
        if (!isSpecialCode && (value < 100001 || value > 100006)) {
            return app.util.NumberFormatter.format((value) / 100.0, 2, " " + UNIT_MM_M_LABEL);
        } else {
            return GeoflexChannelError.fromCode(value).message;
        }
    }

    /**
     * Needs a non-empty list, since the first frame is read without a guard, and that frame's
     * subtypeFrame must be a GeoflexFrame or the cast fails. Entries are rebuilt from scratch, so
     * a second call does not duplicate them.
     */
    public final void parseFrames(List<OutReadingDigMessage.ReadingFrame> framesList) {
        entries = new ArrayList<>();

        // Get error code value from first frame
        Integer errCode = ((GeoflexFrame) framesList.get(0).subtypeFrame).constantValue;
        // constantValue is only set on frames with no entries, so a data frame here leaves
        // errorCode at its earlier value.
        if (errCode != null) {
            errorCode = errCode;
        }

        // forEachOrdered keeps the appended entries in frame order; nulls from EntryValueGetter
        // are dropped before the cast.
        framesList
                .stream()
                .map(EntryValueGetter.INSTANCE)
                .filter(Objects::nonNull)
                .map(DataCastFunction.INSTANCE)
                .forEachOrdered(new GeoflexFrameAppender(this));
    }


    public GeoflexSensorData(List<OutReadingDigMessage.ReadingFrame> framesList) {
        // An empty list leaves entries empty and errorCode at 0.
        if (!framesList.isEmpty()) {
            // parseFrames reads get(0) without a guard, so this check is what makes an empty list
            // acceptable.
            parseFrames(framesList);
        }
    }

    /**
     * Frame-level error codes; each maps a numeric code to a general heading and a specific
     * message, both localised at class initialisation.
     */
    public enum GeoflexErrorCode {
        GEOFLEX_ERROR_CODE_LOW_POWER_SUPPLY(0,
                Strings.getInstance().getString("dig_geoflex_low_power_supply_general_error"),
                Strings.getInstance().getString("dig_geoflex_low_power_supply_specific_error")),

        GEOFLEX_UNKNOWN_ERROR(1,
                Strings.getInstance().getString("dig_geoflex_unknown_general_error"),
                Strings.getInstance().getString("dig_geoflex_unknown_specific_error"));

        public final int code;
        public final String generalMessage;
        public final String specificMessage;

        GeoflexErrorCode(int code, String generalMessage, String specificMessage) {
            this.code = code;
            this.generalMessage = generalMessage;
            this.specificMessage = specificMessage;
        }

        /**
         * Linear search over the constants; any code without a match, such as 7, yields
         * GEOFLEX_UNKNOWN_ERROR.
         */
        public static GeoflexErrorCode fromCode(int code) {
            return Stream.of(GeoflexErrorCode.values()).filter(errorCode -> errorCode.code == code).findAny()
                    .orElse(GeoflexErrorCode.GEOFLEX_UNKNOWN_ERROR);
        }
    }

    /**
     * Per-axis sentinel values that replace a reading; 100099 is also the largest value a packed
     * axis digit can produce (200099 - 100000), and several codes share the generic error text.
     */
    public enum GeoflexChannelError {
        GEOFLEX_CH_DATA_ERROR_NO_RESPONSE(
                100001,
                Strings.getInstance().getString("dig_geoflex_no_response")),
        GEOFLEX_CH_DATA_ERROR_OUT_OF_RANGE(
                100002,
                Strings.getInstance().getString("dig_geoflex_out_of_range")),
        GEOFLEX_CH_DATA_ERROR_CH_NOT_PRESENT(
                100003,
                Strings.getInstance().getString("dig_geoflex_error")),
        GEOFLEX_CH_DATA_ERROR_WRONG_DATA(
                100004,
                Strings.getInstance().getString("dig_geoflex_error")),
        GEOFLEX_CH_DATA_ERROR_SENSOR_REPORTED_ERROR(
                100005,
                Strings.getInstance().getString("dig_geoflex_error")),
        GEOFLEX_CH_DATA_ERROR_PROTOCOL(
                100006,
                Strings.getInstance().getString("dig_geoflex_error")),
        GEOFLEX_CH_DATA_ERROR_UNKNOWN(
                100099,
                Strings.getInstance().getString("dig_geoflex_error"));

        public final int code;
        public final String message;

        GeoflexChannelError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Unmatched codes fall back to the 100099 entry; formatReading only calls this for the
         * listed codes.
         */
        public static GeoflexChannelError fromCode(int code) {
            return Stream.of(GeoflexChannelError.values()).filter(channelError -> channelError.code == code).findAny()
                    .orElse(GeoflexChannelError.GEOFLEX_CH_DATA_ERROR_UNKNOWN);
        }
    }

    /**
     * Decodes one GeoFlex frame from a bit stream in its constructor and keeps both the decoded
     * samples and the scratch fields used while decoding.
     */
    public static class GeoflexFrame implements Factory<NodeSlots> {
        public int channelCount;
        public int entryCount;
        public int expectedCount;
        public Integer constantValue;

        // Variables for each geoflex reading frame
        public boolean isSingleChannel;
        public int sequence;

        // Readings decoded from this frame
        public List<NodeSlots> samples;

        // Auxiliary variables for decoders
        public long rawBits;
        public boolean valid;
        public boolean xEnabled, yEnabled, zEnabled;
        public int enabledChannels;
        public Integer xValue, yValue, zValue;
        public char[] axisOrder;

        // Max channels per frame for the given number of enabled axes
        public static int maxChannelsFor(int enabledChannels) {
            // Maximum entries per frame for 1, 2 or 3 enabled axes is 7, 6 or 5; any other count
            // prints a stack trace and returns 0, though the constructor throws for zero axes
            // before it reaches this call.
            int maxChannels = 0;
            switch (enabledChannels) {
                case 3:
                    maxChannels = 5;
                    break;
                case 2:
                    maxChannels = 6;
                    break;
                case 1:
                    maxChannels = 7;
                    break;
                default:
                    try {
                        throw new Exception("Geoflex max. channels out of range");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            return maxChannels;
        }


        /**
         * Field order on the wire is a 4-bit channelCount, a 3-bit entryCount and a 6-bit
         * expectedCount, then one of two sections. An IOException is printed and swallowed,
         * leaving a partly filled frame whose valid flag stays false, because each section sets it
         * only after being fully read.
         */
        public GeoflexFrame(BitInput input) {
            samples = new ArrayList<>();
            AbstractBitInput payload = (AbstractBitInput) input;
            try {

                channelCount = payload.readInt(true, 4);
                entryCount = payload.readInt(true, 3); // Entries present
                expectedCount = payload.readInt(true, 6); // Expected entries

                // Decode based on entry counter
                if (entryCount == 0) {
                    // Error Data section
                    constantValue = payload.readInt(true, 3);
                    // Only the error section sets this; data frames keep false, which is passed
                    // into every NodeSlots they create.
                    isSingleChannel = true;
                    valid = true;
                } else {
                    // Configuration section
                    xEnabled = payload.readBoolean();
                    yEnabled = payload.readBoolean();
                    zEnabled = payload.readBoolean();

                    // Axis order
                    axisOrder = new char[]{' ', ' ', ' '};
                    // Enabled axes are packed into the front of axisOrder as z, then y, then x,
                    // and unused slots stay blank. With x and z enabled it becomes z, x, blank, so
                    // z takes the least significant packed digit.
                    int i = 0;
                    if (zEnabled) {
                        axisOrder[i++] = 'z';
                    }
                    if (yEnabled) {
                        axisOrder[i++] = 'y';
                    }
                    if (xEnabled) {
                        axisOrder[i] = 'x';
                    }

                    // Number of enabled axes
                    enabledChannels = (int) Arrays.stream(new Boolean[]{xEnabled, yEnabled, zEnabled})
                            .filter(TrueBooleanPredicate.INSTANCE)
                            .count();

                    // Calculate bits to read based on max channels per reading based on enabled channels
                    int readingBits;
                    // Each width is the smallest bit count that holds 200100 to the power of the
                    // axis count: 200100 needs 18 bits because 2^17 = 131072 is too small,
                    // 200100^2 (about 4.0e10) needs 36, and 200100^3 (about 8.0e15) needs 53.
                    switch (enabledChannels) {
                        case 1:
                            readingBits = 18;
                            break;
                        case 2:
                            readingBits = 36;
                            break;
                        case 3:
                            readingBits = 53;
                            break;
                        default:
                            throw new LsRuntimeException("Error, invalid enabled channels parameter");
                    }


                    // Geoflex data section
                    for (int i1 = 0; i1 < entryCount; i1++) {

                        // Get Geoflex sequence counter
                        sequence = payload.readInt(false, 11);

                        // Get raw bits to read
                        rawBits = payload.readLong(true, readingBits);
                        // The sequence is read with the flag false, which makes it signed in this
                        // bit library and gives -1024 to 1023, while the packed value is read
                        // unsigned. The packed value is a base-200100 number with one digit per
                        // enabled axis.
                        long remainingBits = rawBits;

                        // Get axis values
                        for (int j = 0; j < enabledChannels; j++) {
                            // Each digit minus 100000 gives -100000 to 100099. For example, with
                            // two axes and rawBits = 100150 * 200100 + 100500, the first digit
                            // 100500 gives 500 for axisOrder[0], then 100150 gives 150 for
                            // axisOrder[1].
                            int axisValue = (int) ((remainingBits % 200100) - 100000);
                            remainingBits /= 200100;
                            // The axis values are fields, not locals, but axes disabled in this
                            // frame are never assigned and so stay null in every sample.
                            if ('x' == axisOrder[j]) {
                                xValue = (axisValue);
                            } else if ('y' == axisOrder[j]) {
                                yValue = (axisValue);
                            } else if ('z' == axisOrder[j]) {
                                zValue = (axisValue);
                            }
                        }
                        samples.add(new NodeSlots(isSingleChannel, sequence, xValue, yValue, zValue));
                    }


                    int maxChannels = maxChannelsFor(enabledChannels);

                    // For example, three axes give maxChannels 5; with channelCount 3 and
                    // entryCount 2 this is 15 - 3 = 12, so the frame is valid only when
                    // expectedCount is 12.
                    int receivedCount = maxChannels * channelCount - (maxChannels - entryCount);
                    valid = receivedCount == expectedCount;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        @Override
        public Creator getCreator() {
            // Supplies a GeoflexSensorData constructor reference as the creator for frames of this
            // type.
            return GeoflexSensorData::new;
        }

        /**
         * Leaves every field at its default, with samples null and valid false.
         */
        public GeoflexFrame() {
        }
    }
}
