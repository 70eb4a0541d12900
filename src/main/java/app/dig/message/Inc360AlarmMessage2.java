/*
 * Decodes the bit-packed INC360 alarm reading (AM type 80) into angle, standard-deviation,
 * temperature and alarm-threshold fields, then turns them into labelled display items.
 * decodePayload must run before any getter, formatter, getSensorInfos or toString, because it
 * creates the per-axis maps and fills every field they read. Fields are read strictly in wire
 * order, and flags read earlier decide which later fields are present. The error code decides
 * which decoded values are kept, but never which bits are consumed. getSensorInfos picks a layout
 * by error code and builds it from the static helpers buildAxisReadings and buildAlarmEntries.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Inc360AlarmMessage2 extends AbstractReadingMessage {

    /**
     * Sensor status carried in a 4-bit field, so raw values 0 to 15 can arrive but only codes 0 to
     * 3 are mapped. Each message text is resolved from Strings once, when the enum is initialised.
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
     * Display labels are looked up once at class load and shared by every instance, so a language
     * change after loading is not reflected here.
     */
    public static final String readingCommonLabel = Strings.getInstance().getString("out_reading_common_label");
    public static final String alertReadingLabel = Strings.getInstance().getString("inc360Alarm_alert_reading");
    public static final String axisXLabel = Strings.getInstance().getString("inc360_label_axis_x");
    public static final String stdDevXLabel = Strings.getInstance().getString("inc360_label_stdv_x");
    public static final String axisYLabel = Strings.getInstance().getString("inc360_label_axis_y");
    public static final String stdDevYLabel = Strings.getInstance().getString("inc360_label_stdv_y");
    public static final String axisZLabel = Strings.getInstance().getString("inc360_label_axis_z");
    public static final String stdDevZLabel = Strings.getInstance().getString("inc360_label_stdv_z");
    public static final String temperatureLabel = Strings.getInstance().getString("inc360_label_temperature");

    public static final String activeAlertLabel = Strings.getInstance().getString("inc360Alarm_active_alert");
    public static final String activeAlertYesLabel = Strings.getInstance().getString("inc360Alarm_active_alert_yes");
    public static final String activeAlertNoLabel = Strings.getInstance().getString("inc360Alarm_active_alert_no");
    public static final String thresholdLocationXLabel = Strings.getInstance().getString("inc360Alarm_threshold_location_x");
    public static final String thresholdLocationYLabel = Strings.getInstance().getString("inc360Alarm_threshold_location_y");
    public static final String thresholdLocationZLabel = Strings.getInstance().getString("inc360Alarm_threshold_location_z");

    public static final String thresholdLocationUpperLabel = Strings.getInstance().getString("inc360Alarm_threshold_location_upper");
    public static final String thresholdLocationLowerLabel = Strings.getInstance().getString("inc360Alarm_threshold_location_lower");

    public static final String thresholdValueXLabel = Strings.getInstance().getString("inc360Alarm_threshold_value_x");
    public static final String thresholdValueYLabel = Strings.getInstance().getString("inc360Alarm_threshold_value_y");
    public static final String thresholdValueZLabel = Strings.getInstance().getString("inc360Alarm_threshold_value_z");
    public static final String errorReportedLabel = Strings.getInstance().getString("inc360_label_error_reported");

    public static final Logger LOG = LoggerFactory.getLogger(Inc360AlarmMessage2.class);

    /**
     * Per-axis enable flags from the header; decodePayload always fills all three axes, and they
     * decide which angle and deviation blocks follow on the wire.
     */
    public EnumMap<Inc360AlarmNode.Axis, Boolean> alarmsEnabledAxes;

    /**
     * Unsigned 32-bit count of seconds since the Unix epoch; getTimestamp turns it into a UTC
     * date-time.
     */
    public long timestamp;
    public int messageVersion;
    public ErrorCode errorCode;

    /**
     * Selects both the scale used to decode the deviation values and the number of decimals used
     * to format them.
     */
    public boolean highPrecision;

    /**
     * Boxed so a missing value can be null: a disabled axis leaves its pair null, and some error
     * codes clear values after decoding.
     */
    public Double temperature;
    public Double axisX;
    public Double stdDevX;
    public Double axisY;
    public Double stdDevY;
    public Double axisZ;
    public Double stdDevZ;

    public boolean alarmsConfigured;
    public boolean alarmTriggeredDataMsg;
    public boolean alarmsActive;
    /**
     * Filled only when alarmsActive is true; otherwise it stays empty and lookups return null.
     */
    public EnumMap<Inc360AlarmNode.Axis, Boolean> absoluteThresholdActiveAlarms;
    public short reserved;
    /**
     * True maps to the upper-threshold label and false to the lower one; an axis has an entry only
     * if its absolute-threshold flag was set.
     */
    public EnumMap<Inc360AlarmNode.Axis, Boolean> thresholdBroken;
    /**
     * Threshold values in degrees, present for the same axes as thresholdBroken.
     */
    public EnumMap<Inc360AlarmNode.Axis, Double> thresholdValues;


    // 80 is the AM type of the INC360 alarm reading message
    public Inc360AlarmMessage2(int destination, int size) {
        // 80 is checked nowhere in this class; it is simply handed to the superclass.
        super(80, destination, size);
    }

    @Override
    public void decodePayload(BitInput bitInput) throws java.io.IOException {
        // The maps are rebuilt on every decode, so entries from an earlier decode of the same
        // object cannot leak into this one.
        alarmsEnabledAxes = new EnumMap<>(Inc360AlarmNode.Axis.class);
        absoluteThresholdActiveAlarms = new EnumMap<>(Inc360AlarmNode.Axis.class);
        thresholdBroken = new EnumMap<>(Inc360AlarmNode.Axis.class);
        thresholdValues = new EnumMap<>(Inc360AlarmNode.Axis.class);

        final AbstractBitInput reader = (AbstractBitInput) bitInput;
        // Header layout: 32-bit timestamp, 2-bit version, enable flags in Z, Y, X order, 4-bit
        // error code, precision flag and 12-bit temperature, which is 54 bits in total.
        timestamp = reader.readLong(true, 32);
        messageVersion = reader.readByte(true, 2);
        // The flags arrive in Z, Y, X order, while the data blocks further on are read in X, Y, Z
        // order.
        alarmsEnabledAxes.put(Inc360AlarmNode.Axis.AXIS_Z, reader.readBoolean());
        alarmsEnabledAxes.put(Inc360AlarmNode.Axis.AXIS_Y, reader.readBoolean());
        alarmsEnabledAxes.put(Inc360AlarmNode.Axis.AXIS_X, reader.readBoolean());

        // read & decode the error code
        int byteErrorCode = reader.readByte(true, 4);
        // Linear search of the four codes. If the raw value matches none of them, for example 7,
        // decoding stops with LsRuntimeException. A non-OK match is logged and decoding carries
        // on.
        final ErrorCode[] errorCodes = ErrorCode.values();
        boolean errorCodeWasSet = false;
        for (ErrorCode previousErrorCode : errorCodes) {
            if (previousErrorCode.code == byteErrorCode) {
                errorCode = previousErrorCode;
                errorCodeWasSet = true;
                break;
            }
        }
        if (errorCodeWasSet) {
            if (errorCode != ErrorCode.OK) {
                LOG.error("Received response with errorCode {}", errorCode);
            }
        } else {
            throw new LsRuntimeException("Error code for value " + byteErrorCode + " not found");
        }

        highPrecision = reader.readBoolean();

        // Signed 12-bit value in tenths of a degree; raw 235 gives 23.5 and raw -50 gives -5.0,
        // with a range of -204.8 to 204.7.
        temperature = reader.readInt(false, 12) / 10.0;

        // Reset first so that a disabled axis reports null instead of keeping a value from an
        // earlier decode.
        stdDevX = null;
        stdDevY = null;
        axisX = null;
        axisY = null;
        axisZ = null;
        stdDevZ = null;
        if (alarmsEnabledAxes.get(Inc360AlarmNode.Axis.AXIS_X)) {
            // Each enabled axis adds 41 bits. The angle is a signed 21-bit value in
            // ten-thousandths, so raw 125000 gives 12.5, within about ±104.86. The deviation is
            // unsigned 20 bits divided by 256000 in high precision or by 51200 otherwise, so raw
            // 512 gives 0.002 or 0.01.
            axisX = reader.readInt(false, 21) / 10000.0;
            stdDevX = highPrecision ?
                    reader.readInt(true, 20) / 256000.0 :
                    reader.readInt(true, 20) / 51200.0;
        }
        if (alarmsEnabledAxes.get(Inc360AlarmNode.Axis.AXIS_Y)) {
            axisY = reader.readInt(false, 21) / 10000.0;
            stdDevY = highPrecision ?
                    reader.readInt(true, 20) / 256000.0 :
                    reader.readInt(true, 20) / 51200.0;
        }
        if (alarmsEnabledAxes.get(Inc360AlarmNode.Axis.AXIS_Z)) {
            axisZ = reader.readInt(false, 21) / 10000.0;
            stdDevZ = highPrecision ?
                    reader.readInt(true, 20) / 256000.0 :
                    reader.readInt(true, 20) / 51200.0;
        }

        // Values are cleared only after every axis block has been read. Skipping those reads on
        // error would leave the reader out of step for the alarm bits that follow.
        switch (errorCode) {
            case SELF_TEST_ERROR:
                axisX = null;
                stdDevX = null;
                axisY = null;
                stdDevY = null;
                axisZ = null;
                stdDevZ = null;
                break;
            case INVALID_TEMPERATURE:
                temperature = null;
                break;
            case SENSOR_NOT_RESPONDING:
                temperature = null;
                axisX = null;
                stdDevX = null;
                axisY = null;
                stdDevY = null;
                axisZ = null;
                stdDevZ = null;
                break;
            default:
                //OK error code
        }

        // Three alarm flags follow the readings. Only alarmsActive controls whether the threshold
        // section that comes after them is present.
        alarmsConfigured = reader.readBoolean();
        alarmTriggeredDataMsg = reader.readBoolean();
        alarmsActive = reader.readBoolean();
        // When set, this adds three per-axis flags in Z, Y, X order and 3 reserved bits. Then each
        // flagged axis adds 16 bits, read in X, Y, Z order.
        if (alarmsActive) {
            absoluteThresholdActiveAlarms.put(Inc360AlarmNode.Axis.AXIS_Z, reader.readBoolean());
            absoluteThresholdActiveAlarms.put(Inc360AlarmNode.Axis.AXIS_Y, reader.readBoolean());
            absoluteThresholdActiveAlarms.put(Inc360AlarmNode.Axis.AXIS_X, reader.readBoolean());
            reserved = (short) reader.readByte(true, 3);
            if (absoluteThresholdActiveAlarms.get(Inc360AlarmNode.Axis.AXIS_X)) {
                thresholdBroken.put(Inc360AlarmNode.Axis.AXIS_X, reader.readBoolean());
                // Signed 15-bit value in hundredths of a degree; raw 4550 gives 45.5, with a range
                // of -163.84 to 163.83.
                thresholdValues.put(Inc360AlarmNode.Axis.AXIS_X, reader.readShort(false, 15) / 100.0);
            }
            if (absoluteThresholdActiveAlarms.get(Inc360AlarmNode.Axis.AXIS_Y)) {
                thresholdBroken.put(Inc360AlarmNode.Axis.AXIS_Y, reader.readBoolean());
                thresholdValues.put(Inc360AlarmNode.Axis.AXIS_Y, reader.readShort(false, 15) / 100.0);
            }
            if (absoluteThresholdActiveAlarms.get(Inc360AlarmNode.Axis.AXIS_Z)) {
                thresholdBroken.put(Inc360AlarmNode.Axis.AXIS_Z, reader.readBoolean());
                thresholdValues.put(Inc360AlarmNode.Axis.AXIS_Z, reader.readShort(false, 15) / 100.0);
            }
        }
    }

    @Override
    public ZonedDateTime getTimestamp() {
        // Treats the raw timestamp as epoch seconds; for example 0 gives 1970-01-01T00:00Z.
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC);
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public Double getTemperature() {
        return temperature;
    }

    public String formatTemperature() {
        // Formats with one decimal and the degree-Celsius sign.
        return NumberFormatter.format(getTemperature(), 1, "\u2103");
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

    public String formatStdDevX() {
        // In high precision one raw step is about 0.0000039, against about 0.0000195 otherwise,
        // hence the extra decimal.
        int decimals = highPrecision? 7 : 6;
        return NumberFormatter.format(getStdDevX(), decimals, " G");
    }

    public Double getStdDevY() {
        return stdDevY;
    }

    public String formatStdDevY() {
        int decimals = highPrecision? 7 : 6;
        return NumberFormatter.format(getStdDevY(), decimals, " G");
    }

    public Double getStdDevZ() {
        return stdDevZ;
    }

    public String formatStdDevZ() {
        int decimals = highPrecision ? 7 : 6;
        return NumberFormatter.format(getStdDevZ(), decimals, " G");
    }

    public boolean isAlarmsConfigured() {
        return alarmsConfigured;
    }

    public boolean isAlarmTriggeredDataMsg() {
        return alarmTriggeredDataMsg;
    }

    public boolean isAlarmsActive() {
        return alarmsActive;
    }

    /**
     * The map is filled only when alarmsActive is true. In this file the method is reached only
     * through buildAlarmEntries, which checks that flag first.
     */
    public boolean isAbsoluteThresholdActive(Inc360AlarmNode.Axis axis) {
        return absoluteThresholdActiveAlarms.get(axis);
    }

    /**
     * Returns the empty string for an axis that had no threshold entry, so a display row can still
     * be built.
     */
    public String getThresholdLocation(Inc360AlarmNode.Axis axis) {
        if (thresholdBroken.containsKey(axis)) {
            return thresholdBroken.get(axis) ? thresholdLocationUpperLabel : thresholdLocationLowerLabel;
        } else {
            return "";
        }
    }

    /**
     * Returns null, not false, when the axis had no threshold entry, so "absent" can be told apart
     * from "lower threshold".
     */
    public Boolean getThresholdBroken(Inc360AlarmNode.Axis axis) {
        return thresholdBroken.containsKey(axis) ? thresholdBroken.get(axis) : null;
    }

    public Double getThresholdValue(Inc360AlarmNode.Axis axis) {
        return thresholdValues.containsKey(axis) ? thresholdValues.get(axis) : null;
    }

    /**
     * Formats with two decimals, matching the hundredths resolution on the wire, plus a degree
     * sign.
     */
    public String formatValueThreshold(Inc360AlarmNode.Axis axis) {
        return NumberFormatter.format(getThresholdValue(axis), 2, "\u00b0");
    }

    /**
     * Unboxes the flag read by decodePayload, which always stores all three axes.
     */
    public boolean isAxisEnabled(Inc360AlarmNode.Axis axis){
        return alarmsEnabledAxes.get(axis);
    }

    @Override
    public List<radio.coverage.HeaderedDataItem> getSensorInfos() {
        List<radio.coverage.HeaderedDataItem> infos = new ArrayList<>();

        // The layout follows the error code. OK shows the axes and temperature. SELF_TEST_ERROR
        // shows the error and temperature. INVALID_TEMPERATURE shows the error and axes.
        // SENSOR_NOT_RESPONDING shows only the error. The alarm section is added in every case.
        switch (getErrorCode()) {
            case OK:
                // Inside the anonymous ArrayList, plain this is the list, so the message must be
                // passed as Inc360AlarmMessage2.this.
                infos.add(new HeaderedDataItem(readingCommonLabel, new ArrayList<KeyValueItem>() {{
                    addAll(buildAxisReadings(Inc360AlarmMessage2.this));
                    add(new KeyValueItem(temperatureLabel, formatTemperature()));
                }}));

                infos.add(new HeaderedDataItem(alertReadingLabel, new ArrayList<KeyValueItem>() {{
                    addAll(buildAlarmEntries(Inc360AlarmMessage2.this));
                }}));
                break;

            case SELF_TEST_ERROR:
                infos.add(new HeaderedDataItem(readingCommonLabel, new ArrayList<KeyValueItem>() {{
                    add(new KeyValueItem(errorReportedLabel, getErrorCode().message));
                    add(new KeyValueItem(temperatureLabel, formatTemperature()));
                }}));

                infos.add(new HeaderedDataItem(alertReadingLabel, new ArrayList<KeyValueItem>() {{
                    addAll(buildAlarmEntries(Inc360AlarmMessage2.this));
                }}));
                break;

            case INVALID_TEMPERATURE:
                infos.add(new HeaderedDataItem(readingCommonLabel, new ArrayList<KeyValueItem>() {{
                    add(new KeyValueItem(errorReportedLabel, getErrorCode().message));
                    addAll(buildAxisReadings(Inc360AlarmMessage2.this));
                }}));

                infos.add(new HeaderedDataItem(alertReadingLabel, new ArrayList<KeyValueItem>() {{
                    addAll(buildAlarmEntries(Inc360AlarmMessage2.this));
                }}));
                break;

            case SENSOR_NOT_RESPONDING:
                infos.add(new HeaderedDataItem(readingCommonLabel, new ArrayList<KeyValueItem>() {{
                    add(new KeyValueItem(errorReportedLabel, getErrorCode().message));
                }}));

                infos.add(new HeaderedDataItem(alertReadingLabel, new ArrayList<KeyValueItem>() {{
                    addAll(buildAlarmEntries(Inc360AlarmMessage2.this));
                }}));
                break;

            default:
        }



        return infos;
    }

    /**
     * Adds two entries per enabled axis, angle then deviation, in X, Y, Z order. Angles get four
     * decimals, matching the ten-thousandths scale of the decoding.
     */
    public static ArrayList buildAxisReadings(Inc360AlarmMessage2 message) {
        ArrayList accelerationEntries = new ArrayList<>();

        if (message.isAxisEnabled(Inc360AlarmNode.Axis.AXIS_X)) {
            accelerationEntries.add(new radio.coverage.KeyValueItem(axisXLabel,
                    NumberFormatter.format(message.getAxisX(),
                            4, "\u00b0")));

            accelerationEntries.add(new radio.coverage.KeyValueItem(stdDevXLabel, message.formatStdDevX()));
        }

        if (message.isAxisEnabled(Inc360AlarmNode.Axis.AXIS_Y)) {
            accelerationEntries.add(new radio.coverage.KeyValueItem(axisYLabel, NumberFormatter.format(message.getAxisY(),
                    4, "\u00b0")));

            accelerationEntries.add(new radio.coverage.KeyValueItem(stdDevYLabel, message.formatStdDevY()));
        }

        if (message.isAxisEnabled(Inc360AlarmNode.Axis.AXIS_Z)) {
            accelerationEntries.add(new radio.coverage.KeyValueItem(axisZLabel, NumberFormatter.format(message.getAxisZ(),
                    4, "\u00b0")));

            accelerationEntries.add(new radio.coverage.KeyValueItem(stdDevZLabel, message.formatStdDevZ()));
        }

        return accelerationEntries;
    }

    /**
     * Always begins with a yes or no active-alert row. When alarms are active, it adds a location
     * row and a value row for each axis whose absolute-threshold flag is set.
     */
    public static ArrayList buildAlarmEntries(Inc360AlarmMessage2 message) {
        ArrayList alarmsEntries = new ArrayList<>();
        if (message.isAlarmsActive()) {
            alarmsEntries.add(new radio.coverage.KeyValueItem(activeAlertLabel, activeAlertYesLabel));
            if (message.isAbsoluteThresholdActive(Inc360AlarmNode.Axis.AXIS_X)) {
                alarmsEntries.add(new radio.coverage.KeyValueItem(thresholdLocationXLabel, message.getThresholdLocation(Inc360AlarmNode.Axis.AXIS_X)));
                alarmsEntries.add(new radio.coverage.KeyValueItem(thresholdValueXLabel, message.formatValueThreshold(Inc360AlarmNode.Axis.AXIS_X)));
            }
            if (message.isAbsoluteThresholdActive(Inc360AlarmNode.Axis.AXIS_Y)) {
                alarmsEntries.add(new radio.coverage.KeyValueItem(thresholdLocationYLabel, message.getThresholdLocation(Inc360AlarmNode.Axis.AXIS_Y)));
                alarmsEntries.add(new radio.coverage.KeyValueItem(thresholdValueYLabel, message.formatValueThreshold(Inc360AlarmNode.Axis.AXIS_Y)));
            }

            if (message.isAbsoluteThresholdActive(Inc360AlarmNode.Axis.AXIS_Z)) {
                alarmsEntries.add(new radio.coverage.KeyValueItem(thresholdLocationZLabel, message.getThresholdLocation(Inc360AlarmNode.Axis.AXIS_Z)));
                alarmsEntries.add(new radio.coverage.KeyValueItem(thresholdValueZLabel, message.formatValueThreshold(Inc360AlarmNode.Axis.AXIS_Z)));
            }
        } else {
            alarmsEntries.add(new radio.coverage.KeyValueItem(activeAlertLabel, activeAlertNoLabel));
        }

        return alarmsEntries;
    }

    /**
     * Calls the formatters for every axis and threshold, whether or not those values were decoded.
     */
    public String toString() {
        return super.toString() +
                ",enabledChannels=" + alarmsEnabledAxes +
                ", timestamp=" + timestamp +
                ", messageVersion=" + messageVersion +
                ", errorCode=" + getErrorCode() +
                ", highPrecision=" + highPrecision +
                ", temperature=" + formatTemperature() +
                ", axisX=" + NumberFormatter.format(getAxisX(), 4, "\u00b0") +
                ", stdDevX=" + formatStdDevX() +
                ", axisY=" + NumberFormatter.format(getAxisY(), 4, "\u00b0") +
                ", stdDevY=" + formatStdDevY() +
                ", axisZ=" + NumberFormatter.format(getAxisZ(), 4, "\u00b0") +
                ", stdDevZ=" + formatStdDevZ() +
                ", alarmsConfigured=" + alarmsConfigured +
                ", alarmTriggeredDataMsg=" + alarmTriggeredDataMsg +
                ", alarmsActive=" + alarmsActive +
                ", absoluteThresholdActiveAlarms=" + absoluteThresholdActiveAlarms +
                ", reserved=" + reserved +
                ", absThresholdBrokenAxisX=" + getThresholdLocation(Inc360AlarmNode.Axis.AXIS_X) +
                ", valueThresholdBrokenAxisX" + formatValueThreshold(Inc360AlarmNode.Axis.AXIS_X) +
                ", absThresholdBrokenAxisX=" + getThresholdLocation(Inc360AlarmNode.Axis.AXIS_Y) +
                ", valueThresholdBrokenAxisX" + formatValueThreshold(Inc360AlarmNode.Axis.AXIS_Y) +
                ", absThresholdBrokenAxisX=" + getThresholdLocation(Inc360AlarmNode.Axis.AXIS_Z) +
                ", valueThresholdBrokenAxisX" + formatValueThreshold(Inc360AlarmNode.Axis.AXIS_Z) +
                '}';
    }

    /**
     * Builds the message from raw bytes, passing 80 as the AM type along with them.
     */
    public Inc360AlarmMessage2(byte[] bytes) {
        super(bytes, 80);
    }
}
