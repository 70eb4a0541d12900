/*
 * Decodes a Yieldpoint sub-frame and renders it for display. YieldpointReading parses one frame's
 * bits into either an error code, or a product code, serial, sensor type and channel values
 * wrapped in a single MixedLists. Its creator hands the frame list to the YieldpointMessage
 * constructor, which copies those fields from the first frame and shares its sensors list.
 * getReadings then builds either one error header, or a sensor-information header followed by a
 * data header with a temperature and numbered channel values, depending on whether any sensor was
 * decoded.
 */
package app.dig.message;

import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;
import app.util.NumberFormatter;
import app.i18n.Strings;

import app.model.mixed.MixedLists;

import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public class YieldpointMessage extends SensorPayload {

    public static final String sensorInfoLabel = Strings.getInstance().getString("dig_yieldpoint_sensor_info");
    public static final String sensorDataLabel = Strings.getInstance().getString("dig_yieldpoint_sensor_data");
    public static final String temperatureLabel = Strings.getInstance().getString("dig_yieldpoint_temperature");
    public static final String channelLabel = Strings.getInstance().getString("dig_yieldpoint_channel");
    public static final String productLabel = Strings.getInstance().getString("dig_yieldpoint_product");
    public static final String serialNumberLabel = Strings.getInstance().getString("dig_yieldpoint_serial_number");
    public static final String readingInformationLabel = Strings.getInstance().getString("dig_yieldpoint_reading_information");
    public static final String dataLossMessage = Strings.getInstance().getString("dig_yieldpoint_data_loss_message");

    public static final String degreesCelsiusSign = Strings.getInstance().getString("dig_yieldpoint_degrees_celsius_sign");
    public static final String displacementUnitsMm = Strings.getInstance().getString("dig_yieldpoint_displacement_units_mm");
    public static final String displacementUnitsUm = Strings.getInstance().getString("dig_yieldpoint_displacement_units_um");
    public static final String frequencyUnits = Strings.getInstance().getString("dig_yieldpoint_frequency_units");
    public static final String pressureUnits = Strings.getInstance().getString("dig_yieldpoint_pressure_units");
    public static final String microstrainUnits = Strings.getInstance().getString("dig_yieldpoint_microstrain_units");
    public static final String potentiometerBit = Strings.getInstance().getString("dig_yieldpoint_potentiometer_bit");
    public static final String potentiometerUnits = Strings.getInstance().getString("dig_yieldpoint_potentiometer_units");
    public static final String notApplied = Strings.getInstance().getString("dig_yieldpoint_not_applied");

    /**
     * Equals the largest value the 4-bit channel count below can hold.
     */
    public static int channelLimit = 15;
    /**
     * The field is transient, so Java serialization drops the reading; only the fields the
     * constructor copied from it survive.
     */
    public transient YieldpointReading source;

    public int sensorCount;
    public List<MixedLists> sensors;
    /**
     * Holds the error code when no sensor was decoded and the product code otherwise; in the
     * second case it is also the number of decimal places used to scale and format channel values.
     */
    public int decimals;
    public long serial;
    public String productName;

    public YieldpointMessage() {
    }

    public YieldpointMessage(List<OutReadingDigMessage.ReadingFrame> frames) {
        if (frames != null) {
            // Only the first frame is read. An empty list throws IndexOutOfBoundsException, a
            // frame of another subtype throws ClassCastException, and a null list leaves every
            // field at its default.
            source = (YieldpointReading) frames.get(0).subtypeFrame;
            // The reading constructor adds exactly one MixedLists when its count is non-zero and
            // none otherwise, so this value is 1 or 0 for such readings.
            sensorCount = source.sensors.size();

            // A reading with no sensors carried an error code, which is kept in decimals; the
            // other product fields keep their defaults.
            if (sensorCount == 0) {
                decimals = source.errorCode;
            } else {
                decimals = source.productCode;
                serial = source.serialNumber;
                productName = source.sensorType.label;
            }
            // The list is assigned, not copied, so both objects hold the same list.
            sensors = source.sensors;
        }
    }

    @Override
    public List<HeaderedDataItem> getReadings() {
        final ArrayList<HeaderedDataItem> items = new ArrayList<>();
        // The counter starts at 1 and is shared by all sensors, so channel numbers continue across
        // sensors instead of restarting.
        final AtomicInteger counter = new AtomicInteger(1);

        if(sensorCount == 0) {
            // Here decimals carries the reading's error code; a code that no constant matches
            // falls back to the unknown-error entry.
            final ErrorCode error = ErrorCode.fromCode(decimals);

            items.add(new HeaderedDataItem(error.generalMessage, new ArrayList<KeyValueItem>() {{

                add(new KeyValueItem("", error.specificMessage));
            }}));
        } else {
            items.add(new HeaderedDataItem(sensorInfoLabel, new ArrayList<KeyValueItem>() {{

                add(new KeyValueItem(productLabel, productName));
                add(new KeyValueItem(serialNumberLabel, String.valueOf(serial)));

                // One data-loss line is added per flagged sensor, so two flagged sensors give two
                // identical lines.
                for(int i = 0; i < sensors.size(); i++) {

                    if(sensors.get(i).flag) {
                        add(new KeyValueItem(readingInformationLabel, dataLossMessage));
                    }
                }
            }}));

            items.add(new HeaderedDataItem(sensorDataLabel, new ArrayList<KeyValueItem>() {{

                for(int i = 0; i < sensors.size(); i++) {

                    // A present id is shown as a temperature in tenths of a degree: 235 gives
                    // 23.5.
                    if(sensors.get(i).id != null) {
                        String name = temperatureLabel;
                        String value = NumberFormatter.format(((double) sensors.get(i).id) / 10, 1, " " + degreesCelsiusSign);

                        add(new KeyValueItem(name, value));
                    }

                    for(int j = 0; j < sensors.get(i).timestamps.size(); j++) {
                        String name = channelLabel + " " + counter.getAndIncrement();
                        // Each raw value is divided by ten to the power of decimals and suffixed
                        // with the unit at the same position: raw 12345 with decimals 2 gives
                        // 123.45. names needs an entry for every value, otherwise get(j) throws.
                        String value = NumberFormatter.format(sensors.get(i).timestamps.get(j) / Math.pow(10, decimals), decimals, " " + sensors.get(i).names.get(j));

                        add(new KeyValueItem(name, value));
                    }
                }
            }}));
        }
        return items;
    }

    @Override
    public int getCount() {

        // This is the size of the list shared with the reading, so it is 0 or 1 for a message
        // built from a decoded frame.
        return sensors.size();
    }

    /**
     * Parses one Yieldpoint sub-frame in its constructor and serves as the factory that turns
     * frames holding it into a YieldpointMessage.
     */
    public static class YieldpointReading implements SensorPayload.Factory<MixedLists> {

        /**
         * Gives the bit width of each channel value, chosen by the 2-bit type field; type can only
         * be 0 to 3, so every lookup finds an entry.
         */
        public static final HashMap<Integer, Integer> bitsByType = new HashMap<Integer, Integer>() {{
            put(0, 15);
            put(1, 22);
            put(2, 27);
            put(3, 32);
        }};

        public int errorCode, count, type, productCode, yearCode;
        public boolean flag;
        public long serialNumber;
        public Integer extra;
        public SensorType sensorType;
        public List<String> units;
        public List<MixedLists> sensors;
        public List<Long> values;

        public YieldpointReading() {
        }

        public YieldpointReading(BitInput input) {
            sensors = new ArrayList<>();
            values = new ArrayList<>();
            final AbstractBitInput pr = (AbstractBitInput) input;

            try {
                // Two leading bits are read and discarded.
                pr.readInt(true, 2);

                /*
                    0 means an error code follows.
                    Otherwise, count - 1 channel values follow.
                */
                count = pr.readInt(true, 4);

                // A zero count means a 4-bit error code followed by 6 ignored bits, which leaves
                // every product field at its default and sensors empty.
                if (count == 0) {
                    errorCode = pr.readInt(true, 4);
                    pr.readInt(true, 6);
                } else {
                    type = pr.readInt(true, 2);
                    flag = pr.readBoolean();
                    productCode = pr.readInt(true, 3);
                    // The serial is an unsigned 34-bit value, stored as a long because it can
                    // exceed the int range.
                    serialNumber = pr.readLong(true, 34);

                    /*
                    Sensor type code taken from the serial number:
                    three digits for a 10-digit serial number, two otherwise.
                     */
                    yearCode =
                        String.valueOf(serialNumber).length() == 10 ?
                            Integer.parseInt(String.valueOf(serialNumber).substring(4, 7)) :
                            Integer.parseInt(String.valueOf(serialNumber).substring(4, 6));

                    // With serial 1234567890 (ten digits) the code is 567, and with 123456789 it
                    // is 56; the type is the first constant its filter accepts, else UNKNOWN. A
                    // serial shorter than six digits makes substring throw
                    // StringIndexOutOfBoundsException, which the IOException handler does not
                    // catch.
                    sensorType = SensorType.fromCode(yearCode);
                    units = sensorType.channelUnits;

                    if(count > 1) {
                        // A signed 12-bit value, read only when at least one channel value
                        // follows; with a count of 1 it stays null.
                        extra = pr.readInt(false, 12);
                    }

                    for (int i = 0; i < count - 1; i++) {
                        // Reads count - 1 signed values of the width set by type: count 4 with
                        // type 1 reads three 22-bit values. A 4-bit count caps this at 14, which
                        // matches the 14 units of UNKNOWN.
                        values.add(pr.readLong(false, bitsByType.get(type)));
                    }
                    // All values go into one MixedLists together with the flag, the extra value
                    // and the unit list, so a frame yields at most one sensor.
                    sensors.add(new MixedLists(flag, extra, values, units));
                }
            } catch (IOException ex) {
                // A read failure is only printed. Fields read so far keep their values, and
                // because sensors is still empty the message treats the frame as an error.
                ex.printStackTrace();
            }
        }

        @Override
        public Creator getCreator() {

            // Constructor reference: create(frames) calls YieldpointMessage(frames), which takes
            // this reading back out of the first frame.
            return YieldpointMessage::new;
        }

        @Override
        public boolean isValid() {
            return true;
        }
    }

    /**
     * Localized messages for the error branch of getReadings, fetched once when the enum
     * initializes.
     */
    public enum ErrorCode {

        YIELDPOINT_NO_RESPONSE(0, Strings.getInstance().getString("dig_yieldpoint_no_response_general_error"), Strings.getInstance().getString("dig_yieldpoint_no_response_specific_error")),
        YIELDPOINT_INVALID_MESSAGE_FORMAT(1, Strings.getInstance().getString("dig_yieldpoint_invalid_format_general_error"), Strings.getInstance().getString("dig_yieldpoint_invalid_format_specific_error")),
        YIELDPOINT_MAX_CHANNELS_EXCEEDED(2, Strings.getInstance().getString("dig_yieldpoint_max_channels_exceeded_general_error"), Strings.getInstance().getString("dig_yieldpoint_max_channels_exceeded_specific_error")),
        YIELDPOINT_UNKNOWN_ERROR(2, Strings.getInstance().getString("dig_yieldpoint_unknown_general_error"), Strings.getInstance().getString("dig_yieldpoint_unknown_specific_error"));

        public final int code;
        public final String generalMessage;
        public final String specificMessage;

        ErrorCode(int code, String generalMessage, String specificMessage) {
            this.code = code;
            this.generalMessage = generalMessage;
            this.specificMessage = specificMessage;
        }

        /**
         * Returns the first constant, in declaration order, that the filter built from code
         * accepts, or the unknown-error constant when none is accepted.
         */
        public static ErrorCode fromCode(int code) {

            return Stream
                    .of(ErrorCode.values())
                    .filter(new MeasurandIdFilter(code))
                    .findFirst()
                    .orElse(YIELDPOINT_UNKNOWN_ERROR);
        }
    }

    /**
     * Known sensor types, each with a numeric code, a display label and one unit string per value
     * position.
     */
    public enum SensorType {

        DUMP(11, "dUMP", Collections.singletonList(displacementUnitsMm)),
        TEMP_1W(13, "TEMP-1W", Collections.singletonList(degreesCelsiusSign)),
        D_GMM_DUMP(21, "d-GMM/dUMP", Collections.singletonList(displacementUnitsMm)),
        D_MICRO(23, "d-micro", Collections.singletonList(displacementUnitsUm)),
        DPIEZO_DPRESS(28, "dPiezo/dPress", Collections.singletonList(pressureUnits)),
        BLUVIBE_VW(29, "BluVibe(VW)", Collections.singletonList(frequencyUnits)),
        D2MPBX_EXTO(31, "d2MPBX/EXTO", Arrays.asList(displacementUnitsMm, displacementUnitsMm)),
        D3(41, "d3", Arrays.asList(displacementUnitsMm, displacementUnitsMm, displacementUnitsMm)),
        D4(51, "d4", Arrays.asList(displacementUnitsMm, displacementUnitsMm, displacementUnitsMm, displacementUnitsMm)),
        D5(61, "d5", Arrays.asList(displacementUnitsMm, displacementUnitsMm, displacementUnitsMm, displacementUnitsMm, displacementUnitsMm)),
        D6MPBX_EXTO(71, "d6MPBX/EXTO", Arrays.asList(displacementUnitsMm, displacementUnitsMm, displacementUnitsMm, displacementUnitsMm, displacementUnitsMm, displacementUnitsMm)),
        D6(75, "D6", Arrays.asList(displacementUnitsUm, displacementUnitsUm, displacementUnitsUm, displacementUnitsUm, displacementUnitsUm, displacementUnitsUm)),
        DADICT_MDT(89, "dADICT(MDT)", Arrays.asList(potentiometerBit, potentiometerBit, potentiometerBit, potentiometerBit, potentiometerBit, potentiometerBit, potentiometerUnits)),
        TEMP_10_1W(106, "TEMP 10-1W", Arrays.asList(
                degreesCelsiusSign, degreesCelsiusSign, degreesCelsiusSign, degreesCelsiusSign, degreesCelsiusSign, degreesCelsiusSign, degreesCelsiusSign, degreesCelsiusSign, degreesCelsiusSign
        )),
        dCSIRO(139, "dCSIRO", Arrays.asList(
                microstrainUnits, microstrainUnits, microstrainUnits, microstrainUnits, microstrainUnits, microstrainUnits, microstrainUnits, microstrainUnits, microstrainUnits, microstrainUnits, microstrainUnits, microstrainUnits
        )),
        /**
         * Fallback type whose 14 placeholder units cover the largest number of values a frame can
         * carry.
         */
        UNKNOWN(0, "Unknown", Arrays.asList(
                notApplied, notApplied, notApplied, notApplied, notApplied, notApplied, notApplied, notApplied, notApplied, notApplied, notApplied, notApplied, notApplied, notApplied
        ));

        public final int code;
        public final String label;
        public final List<String> channelUnits;

        SensorType(int code, String label, List<String> channelUnits) {
            this.code = code;
            this.label = label;
            this.channelUnits = channelUnits;
        }

        /**
         * Uses the same lookup scheme as ErrorCode.fromCode and returns UNKNOWN when no constant
         * is accepted.
         */
        public static SensorType fromCode(int code) {

            return Stream.of(SensorType.values())
                    .filter(new SegmentIdFilter(code))
                    .findFirst()
                    .orElse(UNKNOWN);
        }
    }
}
