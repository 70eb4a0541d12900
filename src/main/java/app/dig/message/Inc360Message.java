/*
 * Decodes a bit-packed reading of up to three inclinometer axes, a temperature and a sensor error
 * code, then turns it into display rows. decodePayload must run first: it fills the public fields
 * that the getters, text formatters, getSensorInfos and toString read. Before that, getSensorInfos
 * and axisFields throw NullPointerException on the null error code or the null channel map. Axis
 * and deviation values stay null for disabled channels, and the error code then nulls whichever
 * readings it marks as meaningless, so getSensorInfos chooses its rows from the error code and the
 * enabled channels together.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.inc360.Inc360Node.Channel;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;
import app.util.NumberFormatter;
import app.i18n.Strings;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/** Data only reading from inclinometers 360 degrees, up to 3 axis. */
public class Inc360Message extends AbstractReadingMessage {

    /**
     * Display labels looked up once, when the class initialises.
     */
    public static final String commonLabel = Strings.getInstance().getString("out_reading_common_label");
    public static final String axisXLabel = Strings.getInstance().getString("inc360_label_axis_x");
    public static final String stdDevXLabel = Strings.getInstance().getString("inc360_label_stdv_x");
    public static final String axisYLabel = Strings.getInstance().getString("inc360_label_axis_y");
    public static final String stdDevYLabel = Strings.getInstance().getString("inc360_label_stdv_y");
    public static final String axisZLabel = Strings.getInstance().getString("inc360_label_axis_z");
    public static final String stdDevZLabel = Strings.getInstance().getString("inc360_label_stdv_z");
    public static final String temperatureLabel = Strings.getInstance().getString("inc360_label_temperature");
    public static final String errorReportedLabel = Strings.getInstance().getString("inc360_label_error_reported");

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(Inc360Message.class);

    /**
     * Filled by decodePayload with one flag per axis; the same flags decide which axes axisFields
     * shows.
     */
    public EnumMap<Channel, Boolean> enabledChannels;    //3 channels
    public long timestamp;     //32 bits
    public int messageVersion; //2 bits
    /**
     * After a successful decode this is one of the four defined codes; an unknown wire value
     * throws instead of being stored.
     */
    public ErrorCode errorCode;
    public boolean highPrecision;
    /**
     * Readings stay null when their channel is disabled or the error code discards them, and the
     * formatters receive them unchanged.
     */
    public Double temperature;
    public Double axisX;
    public Double stdDevX;
    public Double axisY;
    public Double stdDevY;
    public Double axisZ;
    public Double stdDevZ;

    /**
     * Codes 0 to 3 match the 4-bit error field; message is the text shown in error rows.
     */
    public enum ErrorCode {
        OK(0, Strings.getInstance().getString("inc360_label_error_all_ok")),
        SENSOR_NOT_RESPONDING(1, Strings.getInstance().getString("inc360_label_error_no_response")),
        SELF_TEST_ERROR(2, Strings.getInstance().getString("inc360_label_error_self_test")),
        INVALID_TEMPERATURE(3, Strings.getInstance().getString("inc360_label_error_temperature"));

        public final int code;
        public final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "ErrorCode{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * Constructor
     *
     * @param rawData Incoming data.
     */
    public Inc360Message(byte[] rawData) {
        super(rawData, 76);
    }


    public Inc360Message(int sourceAmId, int pktCounter) {
        super(76, sourceAmId, pktCounter);
    }

    /**
     * Reads fields in wire order, so the sequence of reads is the message layout: 32-bit
     * timestamp, 2-bit version, three channel flags, 4-bit error code, precision flag, 12-bit
     * temperature, then a 21-bit angle and a 20-bit deviation for each enabled axis in X, Y, Z
     * order. Moving any read shifts every later field. Error codes 4 to 15 throw
     * LsRuntimeException.
     */
    @Override
    public void decodePayload(BitInput decoder) throws java.io.IOException {
        enabledChannels = new EnumMap<>(Channel.class);
        AbstractBitInput reader = (AbstractBitInput) decoder;
        // Deviation uses 20 bits in both precision modes, so the precision flag changes only the
        // scale factor, not the field width.
        final int AXIS_LEN = 21;
        final int STDV_HIGH_PRECISION_LEN = 20;
        final int STDV_LOW_PRECISION_LEN = 20;

        // Unsigned 32-bit seconds are held in a long so values above Integer.MAX_VALUE stay
        // positive.
        timestamp = reader.readLong(true, Integer.SIZE);
        messageVersion = reader.readByte(true, 2);

        // Flags arrive Z first, then Y, then X, the reverse of the order the axis values follow
        // later.
        enabledChannels.put(Channel.AXIS_Z, reader.readBoolean());
        enabledChannels.put(Channel.AXIS_Y, reader.readBoolean());
        enabledChannels.put(Channel.AXIS_X, reader.readBoolean());

        byte errorCodeInt = reader.readByte(true, 4);

        //error code
        boolean errorCodeFound = false;
        // Linear search over the four constants; a wire value of 4 to 15 leaves errorCodeFound
        // false.
        for (ErrorCode code : ErrorCode.values()) {
            if (code.code == errorCodeInt) {
                errorCode = code;
                errorCodeFound = true;
                break;
            }
        }

        // An unknown code stops decoding before the precision flag or any reading is read.
        if (!errorCodeFound) {
            throw new LsRuntimeException("Error code for value " + errorCodeInt + " not found");
        }

        if (errorCode != ErrorCode.OK) {
            LOG.warn("Received response with errorCode {}", errorCode);
        }

        //Temperature decoding
        highPrecision = reader.readBoolean();
        final double TEMP_SCALE_FACTOR = 10;
        // Signed 12-bit tenths of a degree: raw 235 gives 23.5, and the range is -204.8 to 204.7.
        temperature = reader.readInt(false, 12) / TEMP_SCALE_FACTOR;
        
        // Clears the axis results so an axis whose flag is off reads as null even when this object
        // decoded an earlier payload.
        axisX = null;
        stdDevX = null;
        axisY = null;
        stdDevY = null;
        axisZ = null;
        stdDevZ = null;

        //Axis decoding.
        if (enabledChannels.get(Channel.AXIS_X)) {
            final double AXIS_SCALE_FACTOR = 10000;
            // Signed 21-bit ten-thousandths of a degree: raw 453210 gives 45.321, and the range is
            // about ±104.8576.
            axisX = reader.readInt(false, AXIS_LEN) / AXIS_SCALE_FACTOR;
            final double STDDEV_HIGH_PRECISION_SCALE_FACTOR = 256000;
            final double STDDEV_LOW_PRECISION_SCALE_FACTOR = 51200;
            // Unsigned 20 bits: raw 2560 gives 0.01 at the high-precision scale (2560 / 256000),
            // and raw 512 gives the same 0.01 at the low scale (512 / 51200); the maximum is about
            // 4.096 or 20.48.
            stdDevX = ((highPrecision) ? reader.readInt(true, STDV_HIGH_PRECISION_LEN) / STDDEV_HIGH_PRECISION_SCALE_FACTOR
                    : reader.readInt(true, STDV_LOW_PRECISION_LEN) / STDDEV_LOW_PRECISION_SCALE_FACTOR);
        }
        // Y and Z repeat the X layout, and X, Y, Z is the order the values follow each other on
        // the wire.
        if (enabledChannels.get(Channel.AXIS_Y)) {
            final double AXIS_SCALE_FACTOR = 10000;
            axisY = reader.readInt(false, AXIS_LEN) / (AXIS_SCALE_FACTOR);
            final double STDDEV_HIGH_PRECISION_SCALE_FACTOR = 256000;
            final double STDDEV_LOW_PRECISION_SCALE_FACTOR = 51200;
            stdDevY = ((highPrecision) ? reader.readInt(true, STDV_HIGH_PRECISION_LEN) / STDDEV_HIGH_PRECISION_SCALE_FACTOR
                    : reader.readInt(true, STDV_LOW_PRECISION_LEN) / STDDEV_LOW_PRECISION_SCALE_FACTOR);
        }
        if (enabledChannels.get(Channel.AXIS_Z)) {
            final double AXIS_SCALE_FACTOR = 10000;
            axisZ = reader.readInt(false, AXIS_LEN) / AXIS_SCALE_FACTOR;
            final double STDDEV_HIGH_PRECISION_SCALE_FACTOR = 256000;
            final double STDDEV_LOW_PRECISION_SCALE_FACTOR = 51200;
            stdDevZ = ((highPrecision) ? reader.readInt(true, STDV_HIGH_PRECISION_LEN) / STDDEV_HIGH_PRECISION_SCALE_FACTOR
                    : reader.readInt(true, STDV_LOW_PRECISION_LEN) / STDDEV_LOW_PRECISION_SCALE_FACTOR);
        }
        // Runs only after every enabled axis has been read, so the bit cursor has already passed
        // the discarded values. No response drops every reading, a self-test error keeps only the
        // temperature, and an invalid temperature keeps only the axes.
        switch (errorCode) {
            case OK:
                //Do nothing, everything is ok.
                break;
            case SENSOR_NOT_RESPONDING:
                temperature = null;
                axisX = null;
                axisY = null;
                axisZ = null;
                stdDevX = null;
                stdDevY = null;
                stdDevZ = null;
                break;
            case SELF_TEST_ERROR:
                axisX = null;
                axisY = null;
                axisZ = null;
                stdDevX = null;
                stdDevY = null;
                stdDevZ = null;
                break;
            case INVALID_TEMPERATURE:
                temperature = null;
                break;
            default:
                break;
        }
    }

    /**
     * Unboxes the stored flag, so it throws NullPointerException before decodePayload has filled
     * the map; after a decode all three channels are present.
     */
    public boolean isChannelEnabled(Channel channel) {
        return enabledChannels.get(channel);
    }

    /**
     * Reads the unsigned 32-bit field as seconds since the Unix epoch, in UTC.
     */
    @Override
    public ZonedDateTime getTimestamp() {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC);
    }

    /**
     * Builds one group under commonLabel that mirrors what decodePayload kept. OK lists axis rows
     * then temperature, no response lists only the error text, a self-test error lists the error
     * and the temperature, and an invalid temperature lists the error then the axis rows.
     */
    @Override
    public List<HeaderedDataItem> getSensorInfos() {
        ArrayList<HeaderedDataItem> ret = new ArrayList<>();

        switch (getErrorCode()) {
            case OK:
                // Double-brace initialisation: each list is an anonymous ArrayList subclass whose
                // initialiser runs the adds, and it holds a reference to this message.
                ret.add(new HeaderedDataItem(commonLabel, new ArrayList<KeyValueItem>() {{
                    addAll(axisFields(Inc360Message.this));
                    add(new KeyValueItem(temperatureLabel, getTemperatureText()));
                }}));
                break;
            case SENSOR_NOT_RESPONDING:
                ret.add(new HeaderedDataItem(commonLabel, new ArrayList<KeyValueItem>() {{
                    add(new KeyValueItem(errorReportedLabel, getErrorCode().message));
                }}));
                break;
            case SELF_TEST_ERROR:
                ret.add(new HeaderedDataItem(commonLabel, new ArrayList<KeyValueItem>() {{
                    add(new KeyValueItem(errorReportedLabel, getErrorCode().message));
                    add(new KeyValueItem(temperatureLabel, getTemperatureText()));
                }}));
                break;
            case INVALID_TEMPERATURE:
                ret.add(new HeaderedDataItem(commonLabel, new ArrayList<KeyValueItem>() {{
                    add(new KeyValueItem(errorReportedLabel, getErrorCode().message));
                    addAll(axisFields(Inc360Message.this));
                }}));
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Adds an angle row and a deviation row for each enabled channel in X, Y, Z order, giving six
     * rows with all three enabled and an empty list with none. Angles show 4 decimals, matching
     * their 1/10000 scale.
     */
    public static ArrayList<KeyValueItem> axisFields( Inc360Message message ) {
        ArrayList<KeyValueItem> fields = new ArrayList<>();
        if (message.isChannelEnabled(Channel.AXIS_X)) {
            fields.add(new KeyValueItem(axisXLabel, NumberFormatter.format(message.getAxisX(), 4, "°")));
            fields.add(new KeyValueItem(stdDevXLabel, message.getStdDevXText()));
        }
        if (message.isChannelEnabled(Channel.AXIS_Y)) {
            fields.add(new KeyValueItem(axisYLabel, NumberFormatter.format(message.getAxisY(), 4, "°")));
            fields.add(new KeyValueItem(stdDevYLabel, message.getStdDevYText()));
        }
        if (message.isChannelEnabled(Channel.AXIS_Z)) {
            fields.add(new KeyValueItem(axisZLabel, NumberFormatter.format(message.getAxisZ(), 4, "°")));
            fields.add(new KeyValueItem(stdDevZLabel, message.getStdDevZText()));
        }
        return fields;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * One decimal matches the temperature's 1/10 scale.
     */
    public String getTemperatureText() {
        return NumberFormatter.format(getTemperature(), 1, "℃");
    }

    /**
     * Uses 7 decimals in high-precision mode because one raw step there is 1/256000 ≈ 0.0000039,
     * which 6 decimals cannot show. A low-precision step of 1/51200 ≈ 0.0000195 fits in 6.
     */
    public String getStdDevXText() {
        int numDecimals = 6;
        if (highPrecision) {
            numDecimals++;
        }
        return NumberFormatter.format(getStdDevX(), numDecimals, " G");
    }

    public String getStdDevYText() {
        int numDecimals = 6;
        if (highPrecision) {
            numDecimals++;
        }
        return NumberFormatter.format(getStdDevY(), numDecimals, " G");
    }

    public String getStdDevZText() {
        int numDecimals = 6;
        if (highPrecision) {
            numDecimals++;
        }
        return NumberFormatter.format(getStdDevZ(), numDecimals, " G");
    }

    public Double getTemperature() {
        return temperature;
    }

    public Double getStdDevX() {
        return stdDevX;
    }

    public Double getAxisX() {
        return axisX;
    }

    public Double getStdDevY() {
        return stdDevY;
    }

    public Double getAxisY() {
        return axisY;
    }

    public Double getStdDevZ() {
        return stdDevZ;
    }

    public Double getAxisZ() {
        return axisZ;
    }

    /**
     * Appends to the superclass text and formats every reading through the same helpers as the
     * display rows, including readings that are null.
     */
    @Override
    public String toString() {
        return super.toString() + "," +
                "enabledChannels=" + enabledChannels +
                ", timestamp=" + timestamp +
                ", messageVersion=" + messageVersion +
                ", errorCode=" + getErrorCode() +
                ", highPrecision=" + highPrecision +
                ", temperature=" + getTemperatureText() +
                ", axisX=" + NumberFormatter.format(getAxisX(), 4, "°") +
                ", stdDevX=" + getStdDevXText() +
                ", axisY=" + NumberFormatter.format(getAxisY(), 4, "°") +
                ", stdDevY=" + getStdDevYText() +
                ", axisZ=" + NumberFormatter.format(getAxisZ(), 4, "°") +
                ", stdDevZ=" + getStdDevZText() +
                '}';
    }
}
