/*
 * Decodes a bit-packed reading that carries an optional tilt block and an optional laser block,
 * keeps the decoded values as nullable fields, and turns them into labeled display sections.
 * decodePayload must run before the getters, getSensorInfos or toString, because it creates the
 * enabled-axis map and sets the presence flags and error codes those methods read. Decoding reads
 * the header, then the tilt block, then the laser block, all from one advancing bit cursor. Error
 * codes null out the readings they invalidate, and getSensorInfos picks which rows to show from
 * those same codes.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node;

import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;
import app.i18n.Strings;
import app.util.NumberFormatter;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The LaserTil90 node message.
 */
public class LaserTiltReadingMessage extends AbstractReadingMessage {

    /**
     * Being static final, every label is looked up once when the class is initialized.
     */
    public static final String TILT_SECTION_LABEL = Strings.getInstance().getString("lasertil90_readings_tilt");
    public static final String LASER_SECTION_LABEL = Strings.getInstance().getString("lasertil90_readings_laser");
    public static final String AXIS_X_LABEL = Strings.getInstance().getString("inc360_label_axis_x");
    public static final String STDDEV_X_LABEL = Strings.getInstance().getString("inc360_label_stdv_x");
    public static final String AXIS_Y_LABEL = Strings.getInstance().getString("inc360_label_axis_y");
    public static final String STDDEV_Y_LABEL = Strings.getInstance().getString("inc360_label_stdv_y");
    public static final String AXIS_Z_LABEL = Strings.getInstance().getString("inc360_label_axis_z");
    public static final String STDDEV_Z_LABEL = Strings.getInstance().getString("inc360_label_stdv_z");
    public static final String TILT_TEMPERATURE_LABEL =
            Strings.getInstance().getString("inc360_label_temperature");

    public static final String DISTANCE_LABEL = Strings.getInstance().getString("laser_label_distance");
    public static final String LASER_TEMPERATURE_LABEL = Strings.getInstance().getString("laser_label_temperature");
    public static final String SIGNAL_STRENGTH_LABEL = Strings.getInstance().getString(
            "laser_label_signal_strength");
    public static final String GAIN_LABEL = Strings.getInstance().getString("laser_label_gain");

    /**
     * Shown in place of a whole section when the matching presence flag in the payload is clear.
     */
    public static final String TILT_NOT_PRESENT_MESSAGE = Strings.getInstance().getString(
            "inc360_label_tilt_not_present");
    public static final String LASER_NOT_PRESENT_MESSAGE = Strings.getInstance().getString(
            "laser_readings_laser_not_present");

    /**
     * Row label used for every error row in both sections, including the not-present rows.
     */
    public static final String ERROR_REPORTED_LABEL = Strings.getInstance().getString(
            "inc360_label_error_reported");

    public static final Logger LOG = LoggerFactory.getLogger(LaserTiltReadingMessage.class);

    /**
     * The message timestamp.
     *
     * Epoch seconds.
     */
    public long timestamp;

    /**
     * The message version
     */
    public int messageVersion;

    /**
     * The presences of a tilt sensor.
     */
    public boolean tiltPresent;

    /**
     * The error code reported by the tilt sensor.
     */
    public TiltErrorCode tiltErrorCode;

    /**
     * The tilt sensor temperature (in ºC).
     */
    public Double tiltTemperature;

    /**
     * The enabled tilt axes.
     */
    public EnumMap<LaserTil90Node.TiltChannels, Boolean> enabledTiltChannels;

    /**
     * X axis in degrees (º).
     */
    public Double axisX;

    /**
     * X standard deviation in G.
     */
    public Double stdDevX;

    /**
     * Y axis in degrees (º).
     */
    public Double axisY;

    /**
     * Y standard deviation in G.
     */
    public Double stdDevY;

    /**
     * Z axis in degrees (º).
     */
    public Double axisZ;

    /**
     * Z standard deviation in G.
     */
    public Double stdDevZ;

    /**
     * The presences of a laser sensor.
     */
    public boolean laserPresent;

    /**
     * Laser reported error.
     */
    public LaserErrorCode laserErrorCode;

    /**
     * Sensor gain flag.
     */
    public Boolean gain;

    /**
     * Signal strength value is a measure of the signal power received by the sensor.
     */
    public Integer signalStrength;

    /**
     * Sensor temperature in ºC.
     */
    public Double laserTemperature;

    /**
     * Distance measured in m.
     */
    public Double distance;

    /**
     * Constructor for message generation
     *
     * @param node_type The node type
     * @param node_id The node id
     */
    public LaserTiltReadingMessage(int node_type, int node_id) {
        // 78 matches the value the parsing constructor passes to its base class.
        super(78, node_type, node_id);
    }

    /**
     * Constructor for parsing a payload
     * @param payload  The message payload
     */
    public LaserTiltReadingMessage(byte[] payload) {
        // Fields stay unset until decodePayload runs on this payload.
        super(payload, 78);
    }

    /**
     * Tilt sensor error codes.
     */
    public enum TiltErrorCode {
        /**
         * Each code is the 4-bit value read in decodePayload; values 4 to 15 have no constant and
         * make decoding throw.
         */
        OK(0, Strings.getInstance().getString("inc360_label_error_all_ok")),
        SENSOR_NOT_RESPONDING(1, Strings.getInstance().getString("inc360_label_error_no_response")),
        SELF_TEST_ERROR(2, Strings.getInstance().getString("inc360_label_error_self_test")),
        INVALID_TEMPERATURE(3, Strings.getInstance().getString("inc360_label_error_temperature"));

        /**
         * The code.
         */
        public final int code;

        /**
         * The error message.
         */
        public final String message;

        /**
         * The enum constructor.
         *
         * @param code The code.
         * @param message The error message.
         */
        TiltErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Used by the error log line in decodePayload and by the message's toString.
         */
        @Override
        public String toString() {
            return "TiltErrorCode{"
                    + "code=" + code
                    + ", message='" + message + '\''
                    + '}';
        }
    }

    /**
     * Laser error codes
     */
    public enum LaserErrorCode {
        // reserved values at the top of the 24-bit distance field
        HIGH_BACKGROUND(16777212, Strings.getInstance().getString("laser_readings_error_background")),
        HIGH_SIGNAL(16777213, Strings.getInstance().getString("laser_readings_error_signal_high")),
        LOW_SIGNAL(16777214, Strings.getInstance().getString("laser_readings_error_signal_low")),
        TEMP_OUT_OF_RANGE(16777215, Strings.getInstance().getString("laser_readings_error_temp"));

        /**
         * Compared with the raw 24-bit distance field; 16777215 is 2^24 - 1, so these four are the
         * top values that field can hold and every smaller raw value decodes as a distance.
         */
        public final int code;
        public final String message;

        LaserErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "LaserErrorCode{"
                    + "code=" + code
                    + ", message='" + message + '\''
                    + '}';
        }
    }

    /**
     * Reads the fields in wire order: a 32-bit unsigned seconds value, a 2-bit version, 4 reserved
     * bits, then the laser and tilt presence flags, 40 bits in all, followed by the tilt block and
     * then the laser block when their flags are set. The version is stored but does not change the
     * layout.
     */
    @Override
    public void decodePayload(BitInput bitInput) throws java.io.IOException {

        // Created fresh on every decode so flags from an earlier payload never carry over; it
        // stays empty when no tilt block is present.
        enabledTiltChannels = new EnumMap<>(LaserTil90Node.TiltChannels.class);

        // A BitInput that is not an AbstractBitInput makes this cast throw ClassCastException.
        AbstractBitInput bitPayloadReader = (AbstractBitInput) bitInput;

        // Timestamp in epoch time (UTC)
        timestamp = bitPayloadReader.readLong(true, 32);

        // Version
        messageVersion = bitPayloadReader.readInt(true, 2);

        // reserved
        bitPayloadReader.readInt(true, 4);

        // Laser and accelerometer presence
        laserPresent = bitPayloadReader.readBoolean();
        // The laser flag comes before the tilt flag on the wire, even though the tilt block is
        // decoded first.
        tiltPresent = bitPayloadReader.readBoolean();

        if (tiltPresent) {

            // Enabled channels
            enabledTiltChannels.put(LaserTil90Node.TiltChannels.AXIS_Z, bitPayloadReader.readBoolean());
            // The three axis flags arrive in Z, Y, X order, while the axis values below are read
            // in X, Y, Z order.
            enabledTiltChannels.put(LaserTil90Node.TiltChannels.AXIS_Y, bitPayloadReader.readBoolean());
            enabledTiltChannels.put(LaserTil90Node.TiltChannels.AXIS_X, bitPayloadReader.readBoolean());

            // Tilt error code
            int tiltErrorCodeInt = bitPayloadReader.readInt(true, 4);

            // Maps the 4-bit code onto TiltErrorCode; an unmatched value leaves the flag false and
            // decoding throws below.
            boolean tiltErrorCodeFound = false;
            for (TiltErrorCode val : TiltErrorCode.values()) {
                if (val.code == tiltErrorCodeInt) {
                    tiltErrorCode = val;
                    tiltErrorCodeFound = true;
                    break;
                }
            }

            if (tiltErrorCodeFound) {

                // Decoding continues after a non-OK code because the temperature and axis bits are
                // still read for every known code, which keeps the cursor aligned for the laser
                // block.
                if (tiltErrorCode != TiltErrorCode.OK) {
                    LOG.error("Received response with tiltErrorCode {}", tiltErrorCode);
                }

                // Accelerometer temperature
                this.tiltTemperature = bitPayloadReader.readInt(false, 12) / 10D;

                // Cleared so a disabled axis stays null instead of keeping a value from an earlier
                // decode; the temperature just read is a signed 12-bit count of tenths, so raw 235
                // gives 23.5 ºC and the range is -204.8 to 204.7.
                axisX = null;
                stdDevX = null;
                axisY = null;
                stdDevY = null;
                axisZ = null;
                stdDevZ = null;

                // axis and standard deviations
                if (enabledTiltChannels.get(LaserTil90Node.TiltChannels.AXIS_X)) {
                    // Measurements values
                    axisX = bitPayloadReader.readInt(false, 21) / 10E3D;

                    // Standard deviation
                    stdDevX = bitPayloadReader.readInt(true, 20) / 256E3D;
                }

                // Each enabled axis takes 41 bits: a signed 21-bit angle divided by 10E3 (10000),
                // so raw 452310 gives 45.2310º, then an unsigned 20-bit deviation divided by
                // 256E3, so raw 2560 gives 0.01 G. A disabled axis reads nothing, so the flags
                // decide how long this block is.
                if (enabledTiltChannels.get(LaserTil90Node.TiltChannels.AXIS_Y)) {
                    // Measurements values
                    axisY = bitPayloadReader.readInt(false, 21) / 10E3D;

                    // Standard deviation
                    stdDevY = bitPayloadReader.readInt(true, 20) / 256E3D;
                }

                if (enabledTiltChannels.get(LaserTil90Node.TiltChannels.AXIS_Z)) {
                    // Measurements values
                    axisZ = bitPayloadReader.readInt(false, 21) / 10E3D;

                    // Standard deviation
                    stdDevZ = bitPayloadReader.readInt(true, 20) / 256E3D;
                }

                // The values above were read partly to advance the cursor; here each code drops
                // what it invalidates: no response drops everything, a self-test error keeps only
                // the temperature, and an invalid temperature keeps only the axes.
                switch (tiltErrorCode) {
                    case OK:
                        break;
                    case SENSOR_NOT_RESPONDING:
                        tiltTemperature = null;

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
                        tiltTemperature = null;
                        break;
                    default:
                        break;
                }

            } else {
                // An unrecognised tilt code stops decoding before any laser bits are read.
                throw new LsRuntimeException("Error code for value " + tiltErrorCodeInt + " not found");
            }
        }

        // Laser data payload (if present)
        if (laserPresent) {

            // Gain flag
            gain = bitPayloadReader.readBoolean();

            // Signal strength, 24 bits
            signalStrength = bitPayloadReader.readInt(true, 24);

            // laser temperature, 11 bits
            laserTemperature = bitPayloadReader.readInt(false, 11) / 10D;

            // distance (or error code), 24 bits
            int packedDistance = bitPayloadReader.readInt(true, 24);

            // The laser block is 60 bits: a gain flag, an unsigned 24-bit signal strength, a
            // signed 11-bit temperature in tenths, then a 24-bit field holding either a distance
            // or one of the LaserErrorCode values. This first pass only decides which of the two
            // the field holds.
            boolean laserErrorCodeFound = false;
            for (LaserErrorCode val : LaserErrorCode.values()) {
                if (val.code == packedDistance) {
                    laserErrorCodeFound = true;
                    break;
                }
            }

            // case of valid reading
            if (!laserErrorCodeFound) {

                // The distance unit is 1/10000 m, so raw 123456 gives 12.3456 m.
                distance = packedDistance / 10E3D;

            } else {

                // On an error code, the other laser values decoded above are discarded too, so
                // only laserErrorCode is left set for this block.
                boolean laserCodeFound = false;
                for (LaserErrorCode val : LaserErrorCode.values()) {
                    if (val.code == packedDistance) {
                        laserErrorCode = val;
                        laserCodeFound = true;
                        LOG.error("Received response with laserErrorCode {}", laserErrorCode);

                        gain = null;
                        signalStrength = null;
                        laserTemperature = null;
                        distance = null;

                        break;
                    }
                }

                if (!laserCodeFound) {
                    throw new LsRuntimeException("Error code for value " + packedDistance + " not found");
                }
            }
        }
    }

    /**
     * Checks if a certain axis is used.
     *
     * @param channel The axis channel.
     *
     * @return If the axis is used.
     */
    public boolean isChannelEnabled(LaserTil90Node.TiltChannels channel) {
        // Unboxes the stored flag, so the channel must have an entry; entries for all three axes
        // exist only after a decode with the tilt flag set.
        return enabledTiltChannels.get(channel);
    }

    @Override
    public ZonedDateTime getTimestamp() {
        // Reads the stored value as seconds since the Unix epoch in UTC, so 60 gives one minute
        // past the epoch.
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC);
    }

    @Override
    public List<HeaderedDataItem> getSensorInfos() {

        // After a successful decode this returns two sections, tilt first and then laser, each
        // holding either readings or a single error row.
        List<HeaderedDataItem> sensorInfos = new ArrayList<>();

        if (tiltPresent) {
            // The rows follow the nulling done in decodePayload: OK shows axes and temperature, no
            // response shows only the error, a self-test error adds the temperature, and an
            // invalid temperature adds the axes.
            switch (getTiltErrorCode()) {
                case OK:
                    sensorInfos.add(new HeaderedDataItem(TILT_SECTION_LABEL, new ArrayList<KeyValueItem>() {{
                        // Inside the anonymous list, this refers to the list, so the message is
                        // passed as LaserTiltReadingMessage.this.
                        addAll(tiltFields(LaserTiltReadingMessage.this));
                        this.add(new KeyValueItem(TILT_TEMPERATURE_LABEL, getTiltTemperatureText()));
                    }}));
                    break;

                case SENSOR_NOT_RESPONDING:
                    sensorInfos.add(new HeaderedDataItem(TILT_SECTION_LABEL, new ArrayList<KeyValueItem>() {{
                        this.add(new KeyValueItem(ERROR_REPORTED_LABEL, getTiltErrorCode().message));
                    }}));
                    break;

                case SELF_TEST_ERROR:
                    sensorInfos.add(new HeaderedDataItem(TILT_SECTION_LABEL, new ArrayList<KeyValueItem>() {{
                        this.add(new KeyValueItem(ERROR_REPORTED_LABEL, getTiltErrorCode().message));
                        this.add(new KeyValueItem(TILT_TEMPERATURE_LABEL, getTiltTemperatureText()));
                    }}));
                    break;

                case INVALID_TEMPERATURE:
                    sensorInfos.add(new HeaderedDataItem(TILT_SECTION_LABEL, new ArrayList<KeyValueItem>() {{
                        this.add(new KeyValueItem(ERROR_REPORTED_LABEL, getTiltErrorCode().message));
                        this.addAll(tiltFields(LaserTiltReadingMessage.this));
                    }}));
                    break;
            }
        } else {
            sensorInfos.add(new HeaderedDataItem(TILT_SECTION_LABEL, new ArrayList<KeyValueItem>() {{
                this.add(new KeyValueItem(ERROR_REPORTED_LABEL, TILT_NOT_PRESENT_MESSAGE));
            }}));
        }

        if (laserPresent) {

            // A null laserErrorCode means the 24-bit field held a distance, so the full set of
            // laser readings is shown.
            if (getLaserErrorCode() == null) {

                sensorInfos.add(new HeaderedDataItem(LASER_SECTION_LABEL, new ArrayList<KeyValueItem>() {{
                    List<KeyValueItem> fields = new ArrayList<>();

                    if (laserPresent) {
                        fields.add(new KeyValueItem(DISTANCE_LABEL,
                                NumberFormatter.format(getDistance(), 4, "m")));
                        fields.add(new KeyValueItem(LASER_TEMPERATURE_LABEL,
                                NumberFormatter.format(getLaserTemperature(),
                                        1, "\u2103")));

                        // Signal strength is checked for null here because calling toString on
                        // null would throw.
                        fields.add(new KeyValueItem(SIGNAL_STRENGTH_LABEL,
                                getSignalStrength() == null ? "" : LaserTiltReadingMessage.this.getSignalStrength().toString()));

                        fields.add(new KeyValueItem(GAIN_LABEL, getGainText()));

                    }

                    addAll(fields);
                }}));

            } else {
                // Each known laser error shows only its message, matching the values that
                // decodePayload cleared.
                switch (getLaserErrorCode()) {

                    case HIGH_BACKGROUND:
                    case HIGH_SIGNAL:
                    case LOW_SIGNAL:
                    case TEMP_OUT_OF_RANGE:
                        sensorInfos.add(new HeaderedDataItem(LASER_SECTION_LABEL,
                                new ArrayList<KeyValueItem>() {{
                                    this.add(new KeyValueItem(ERROR_REPORTED_LABEL, getLaserErrorCode().message));
                                }}));
                        break;

                    default:
                        throw new LsRuntimeException("Error code for value "
                                + getLaserErrorCode() + " not found");
                }
            }


        } else {
            sensorInfos.add(new HeaderedDataItem(
                    LASER_SECTION_LABEL, new ArrayList<KeyValueItem>() {{
                this.add(new KeyValueItem(ERROR_REPORTED_LABEL, LASER_NOT_PRESENT_MESSAGE));
            }}));
        }

        return sensorInfos;
    }

    @Override
    public String toString() {
        // Appends every field to the base class text, using the same units and decimal places as
        // getSensorInfos and tiltFields; a null signal strength or gain prints as empty text.
        return super.toString()
                + ",timestamp=" + timestamp
                + ", messageVersion=" + messageVersion
                + ", laserPresent=" + laserPresent
                + ", tiltPresent=" + tiltPresent
                + ", enabledTiltChannels=" + enabledTiltChannels
                + ", tiltErrorCode=" + getTiltErrorCode()
                + ", tiltTemperature=" + getTiltTemperatureText()
                + ", axisX=" + NumberFormatter.format(getAxisX(), 4, "\u00b0")
                + ", stdDevX=" + NumberFormatter.format(getStdDevX(), 7, " G")
                + ", axisY=" + NumberFormatter.format(getAxisY(), 4, "\u00b0")
                + ", stdDevY=" + NumberFormatter.format(getStdDevY(), 7, " G")
                + ", axisZ=" + NumberFormatter.format(getAxisZ(), 4, "\u00b0")
                + ", stdDevZ=" + NumberFormatter.format(getStdDevZ(), 7, " G")
                + ", laserErrorCode=" + getLaserErrorCode()
                + ", distance=" + NumberFormatter.format(getDistance(), 4, "m")
                + ", laserTemperature=" + NumberFormatter.format(getLaserTemperature(), 1,
                "\u2103")
                + ", signalStrength=" + (getSignalStrength() == null ? "" : this.getSignalStrength().toString())
                + ", gain=" + getGainText()
                + '}';
    }

    public Double getAxisX() {
        return axisX;
    }

    public Double getAxisY() {
        return axisY;
    }

    public Double getAxisZ() {
        return axisZ;
    }

    public Double getStdDevX() {
        return stdDevX;
    }

    public Double getStdDevY() {
        return stdDevY;
    }

    public Double getStdDevZ() {
        return stdDevZ;
    }

    public LaserErrorCode getLaserErrorCode() {
        return laserErrorCode;
    }

    public Boolean getGain() {
        return gain;
    }

    public String getGainText() {
        // Null gives an empty string, true gives 1 and false gives 0.
        return getGain() == null ? "" : getGain() ? "1" : "0";
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    public Double getLaserTemperature() {
        return laserTemperature;
    }

    public Double getDistance() {
        return distance;
    }

    public TiltErrorCode getTiltErrorCode() {
        return tiltErrorCode;
    }

    public Double getTiltTemperature() {
        return tiltTemperature;
    }

    /**
     * One decimal place with the Celsius sign, matching the tenths resolution of the decoded
     * value.
     */
    public String getTiltTemperatureText() {
        return NumberFormatter.format(getTiltTemperature(), 1, "\u2103");
    }


    /**
     * Builds two rows for each enabled axis in X, Y, Z order: the angle to four decimals in
     * degrees and the deviation to seven decimals in G. With no tilt block it returns an empty
     * list, so isChannelEnabled is never called on an empty map.
     */
    public static ArrayList<KeyValueItem> tiltFields(LaserTiltReadingMessage msg) {

        ArrayList<KeyValueItem> fields = new ArrayList<>();

        // If tilt is present.
        if (msg.tiltPresent) {

            // Add X if supported axis.
            if (msg.isChannelEnabled(LaserTil90Node.TiltChannels.AXIS_X)) {
                fields.add(new KeyValueItem(
                        AXIS_X_LABEL,
                        NumberFormatter.format(msg.getAxisX(), 4, "°")
                ));

                fields.add(new KeyValueItem(
                        STDDEV_X_LABEL,
                        NumberFormatter.format(msg.getStdDevX(), 7, " G")
                ));
            }

            // Add Y if supported axis.
            if (msg.isChannelEnabled(LaserTil90Node.TiltChannels.AXIS_Y)) {
                fields.add(new KeyValueItem(
                        AXIS_Y_LABEL,
                        NumberFormatter.format(msg.getAxisY(), 4, "°")
                ));

                fields.add(new KeyValueItem(
                        STDDEV_Y_LABEL,
                        NumberFormatter.format(msg.getStdDevY(), 7, " G")
                ));
            }

            // Add Z if supported axis.
            if (msg.isChannelEnabled(LaserTil90Node.TiltChannels.AXIS_Z)) {
                fields.add(new KeyValueItem(
                        AXIS_Z_LABEL,
                        NumberFormatter.format(msg.getAxisZ(), 4, "°")
                ));

                fields.add(new KeyValueItem(
                        STDDEV_Z_LABEL,
                        NumberFormatter.format(msg.getStdDevZ(), 7, " G")
                ));
            }
        }

        return fields;
    }
}
