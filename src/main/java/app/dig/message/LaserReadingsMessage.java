/*
 * Decodes a bit-packed laser reading with distance, signal strength, temperature and a valid flag,
 * then turns it into display rows. The distance field also carries errors: its top four 24-bit
 * values are error codes rather than distances. decodePayload sets either the readings or
 * laserErrorCode, and getSensorInfos and toString branch on which of the two is present.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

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
import java.util.List;
import java.util.Optional;

public class LaserReadingsMessage extends AbstractReadingMessage {

    public static final String laserReadingsLabel = Strings.getInstance().getString("lasertil90_readings_laser");
    public static final String distanceLabel = Strings.getInstance().getString("laser_label_distance");
    public static final String temperatureLabel = Strings.getInstance().getString("laser_label_temperature");
    public static final String signalStrengthLabel = Strings.getInstance().getString("laser_label_signal_strength");
    public static final String gainLabel = Strings.getInstance().getString("laser_label_gain");
    public static final String errorReportedLabel = Strings.getInstance().getString("inc360_label_error_reported");

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(LaserReadingsMessage.class);

    /**
     * The four codes take the highest 24-bit values, 16777212 to 16777215, so any distance up to
     * 16777211 (1677.7211 m after scaling) is an ordinary reading.
     */
    public enum LaserErrorCode {
        HIGH_BACKGROUND((1 << 24) - 4, Strings.getInstance().getString("laser_readings_error_background")),
        HIGH_SIGNAL((1 << 24) - 3, Strings.getInstance().getString("laser_readings_error_signal_high")),
        LOW_SIGNAL((1 << 24) - 2, Strings.getInstance().getString("laser_readings_error_signal_low")),
        TEMP_OUT_OF_RANGE((1 << 24) - 1, Strings.getInstance().getString("laser_readings_error_temp"));

        public final int code;
        public final String message;

        LaserErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "LaserErrorCode{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * Readings are boxed so that an error-coded distance can null them all; the trailing notes
     * give their width on the wire.
     */
    public long timestamp;     //32 bits
    public int messageVersion; //2 bits
    public LaserErrorCode laserErrorCode;      //24 bits
    public Double distance;                    //24 bits.
    public Double laserTemperature;            //11 bits
    public Integer signalStrength;             //24 bits
    public Boolean validFlag;                  //1 bit

    /**
     * Constructor
     *
     * @param rawData Incoming data.
     */
    public LaserReadingsMessage(byte[] rawData) {
        super(rawData, 73);
    }

    public LaserReadingsMessage(int sourceAmId, int pktCounter) {
        super(73, sourceAmId, pktCounter);
    }

    /**
     * Reads in wire order: 32-bit timestamp, 2-bit version, 2 reserved bits, valid flag, 24-bit
     * signal strength, 11-bit temperature and 24-bit distance, 96 bits in all. Every read advances
     * the cursor, so dropping the reserved read would shift every later field.
     */
    @Override
    public void decodePayload(BitInput decoder) throws java.io.IOException {
        AbstractBitInput reader = (AbstractBitInput) decoder;

        //Timestamp
        timestamp = reader.readLong(true, Integer.SIZE);   //32 bits / 4 bytes
        messageVersion = reader.readByte(true, 2);         //2 bits.
        reader.readByte(true, 2);                          //reserved, not used. 2 bits.

        validFlag = reader.readBoolean();                     //1 bit
        signalStrength = reader.readInt(true, 24);        //24 bits on the wire.
        // Signed 11-bit tenths of a degree: raw 235 gives 23.5, and the range is -102.4 to 102.3.
        laserTemperature = reader.readInt(false, 11) / 10.0;  //11 bits.

        //read distance as number
        int distanceInt = reader.readInt(true, 24);       //24 bits on the wire.
        //test if distance value has an error code attached to it.
        boolean notError = true;
        for (LaserErrorCode code : LaserErrorCode.values()) {
            if (code.code == distanceInt) {
                notError = false;
                break;
            }
        }

        // Ten-thousandths of a metre: raw 123456 gives 12.3456 m.
        if (notError) {
            distance = distanceInt / 10000.0;
        } else {
            //distance read is an error code
            boolean errorCodeFound = false;
            for (LaserErrorCode code : LaserErrorCode.values()) {
                if (code.code == distanceInt) {
                    laserErrorCode = code;
                    errorCodeFound = true;
                    break;
                }
            }

            if (!errorCodeFound) {
                throw new LsRuntimeException("Error code for value " + distanceInt + " not found");
            }
            LOG.warn("Received response with laserErrorCode {}", laserErrorCode);
            // An error-coded distance makes every reading meaningless, so all of them are nulled
            // even though their bits were already consumed.
            validFlag = null;
            signalStrength = null;
            laserTemperature = null;
            distance = null;
        }
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC);
    }

    public LaserErrorCode getLaserErrorCode() {
        return laserErrorCode;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getLaserTemperature() {
        return laserTemperature;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    /**
     * Returns the valid flag under the gain name that the display row uses.
     */
    public Boolean getGain() {
        return validFlag;
    }

    /**
     * Maps a present flag through BoolToFlagFunction and casts the result to String; a null flag,
     * as after an error code, gives an empty string.
     */
    public String getGainText() {
        return (String) Optional.
                ofNullable(getGain()).
                map(BoolToFlagFunction.INSTANCE).
                orElse("");
    }

    /**
     * Produces one group under laserReadingsLabel. With no error code it holds four rows
     * (distance, temperature, signal strength, gain); otherwise it holds a single row with the
     * error text.
     */
    @Override
    public List<HeaderedDataItem> getSensorInfos() {
        ArrayList<HeaderedDataItem> ret = new ArrayList<>();

        if (getLaserErrorCode() == null) {

            // Double-brace initialiser: the rows are built in a local list and then copied into
            // the anonymous ArrayList subclass with one addAll.
            ret.add(new HeaderedDataItem(laserReadingsLabel, new ArrayList<KeyValueItem>() {{
                ArrayList<KeyValueItem> laserReadings = new ArrayList<>();
                laserReadings.add(
                        new KeyValueItem(distanceLabel, NumberFormatter.format(
                                getDistance(), 4, "m")));
                laserReadings.add(
                        new KeyValueItem(temperatureLabel, NumberFormatter.format(
                                getLaserTemperature(), 1, "℃")));
                // Signal strength gets no number formatting, and null becomes an empty string.
                laserReadings.add(
                        new KeyValueItem(signalStrengthLabel,
                                (getSignalStrength() == null) ? "" : getSignalStrength().toString()));
                laserReadings.add(new KeyValueItem(gainLabel, getGainText()));
                this.addAll(laserReadings);
            }}));

        } else {
            switch (getLaserErrorCode()) {
                case LOW_SIGNAL:
                case HIGH_SIGNAL:
                case HIGH_BACKGROUND:
                case TEMP_OUT_OF_RANGE:
                    ret.add(new HeaderedDataItem(laserReadingsLabel, new ArrayList<KeyValueItem>() {{
                        add(new KeyValueItem(errorReportedLabel, getLaserErrorCode().message));
                    }}));
                    break;
                default:
                    throw new LsRuntimeException("Error code for value " + getLaserErrorCode() + " not found");
            }
        }
        return ret;
    }

    /**
     * After an error code the readings are null, so signal strength and gain print as empty
     * strings.
     */
    @Override
    public String toString() {
        return super.toString() + "," +
                "timestamp=" + timestamp +
                ", messageVersion=" + messageVersion +
                ", laserErrorCode=" + getLaserErrorCode() +
                ", distance=" + NumberFormatter.format(getDistance(), 4, "m") +
                ", laserTemperature=" + NumberFormatter.format(getLaserTemperature(), 1, "℃") +
                ", signalStrength=" + ((getSignalStrength() == null) ? "" : getSignalStrength().toString()) +
                ", gain=" + getGainText() +
                '}';
    }
}
