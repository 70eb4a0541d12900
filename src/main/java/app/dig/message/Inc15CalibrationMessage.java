/*
 * Decodes an inclinometer calibration payload made of a 32-bit unsigned calibration time in epoch
 * seconds and then ten 32-bit floats: an offset and four coefficients for axis A, then the same
 * five for axis B. decodePayload turns the time into a UTC ZonedDateTime and stores the floats in
 * a map keyed by localized labels. The map keeps insertion order, so iterating it follows the wire
 * order, and the getters return these decoded results.
 */
package app.dig.message;

import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;
import app.i18n.Strings;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

public class Inc15CalibrationMessage extends OutMessage {

    /**
     * Labels are fetched once at class initialization and double as map keys, so two equal
     * translations would collapse into one map entry.
     */
    public static final String axisACoefA = Strings.getInstance().getString("inc15_label_axis_a_coef_a");
    public static final String axisACoefB = Strings.getInstance().getString("inc15_label_axis_a_coef_b");
    public static final String axisACoefC = Strings.getInstance().getString("inc15_label_axis_a_coef_c");
    public static final String axisACoefD = Strings.getInstance().getString("inc15_label_axis_a_coef_d");
    public static final String axisAOffset = Strings.getInstance().getString("inc15_label_axis_a_offset");
    public static final String axisBCoefA = Strings.getInstance().getString("inc15_label_axis_b_coef_a");
    public static final String axisBCoefB = Strings.getInstance().getString("inc15_label_axis_b_coef_b");
    public static final String axisBCoefC = Strings.getInstance().getString("inc15_label_axis_b_coef_c");
    public static final String axisBCoefD = Strings.getInstance().getString("inc15_label_axis_b_coef_d");
    public static final String axisBOffset = Strings.getInstance().getString("inc15_label_axis_b_offset");

    public ZonedDateTime calTimeUTC;
    public Map<String, Float> calParameters;

    public Inc15CalibrationMessage(byte[] rawData) {
        super(rawData, 146);
    }

    public Inc15CalibrationMessage(int amType, int nodeId) {
        super(146, amType, nodeId);
    }

    @Override
    public void decodePayload(BitInput bitPayload) throws java.io.IOException {
        final AbstractBitInput pr = (AbstractBitInput) bitPayload;
        // The read is unsigned, so a value with the top bit set stays a positive second count
        // instead of turning negative.
        final long calTimeUtcUnix = pr.readLong(true, 32);
        calTimeUTC = ZonedDateTime.ofInstant(Instant.ofEpochSecond(calTimeUtcUnix), ZoneId.of("UTC"));
        // A fresh map is made on each decode, so decoding again never mixes in entries from an
        // earlier payload.
        calParameters = new LinkedHashMap<>();
        // Each value is a signed 32-bit int holding IEEE-754 float bits; the reads must follow the
        // wire order of offset first, then coefficients A to D.
        calParameters.put(axisAOffset, toFloat(pr.readInt(false, 32)));
        calParameters.put(axisACoefA, toFloat(pr.readInt(false, 32)));
        calParameters.put(axisACoefB, toFloat(pr.readInt(false, 32)));
        calParameters.put(axisACoefC, toFloat(pr.readInt(false, 32)));
        calParameters.put(axisACoefD, toFloat(pr.readInt(false, 32)));
        calParameters.put(axisBOffset, toFloat(pr.readInt(false, 32)));
        calParameters.put(axisBCoefA, toFloat(pr.readInt(false, 32)));
        calParameters.put(axisBCoefB, toFloat(pr.readInt(false, 32)));
        calParameters.put(axisBCoefC, toFloat(pr.readInt(false, 32)));
        calParameters.put(axisBCoefD, toFloat(pr.readInt(false, 32)));
    }

    /**
     * Reads the low 32 bits of the value as a float.
     */
    public final float toFloat(long num) {
        // The long is written big-endian into 8 bytes and bytes 4 to 7 are read back as a float,
        // so sign extension of a negative int into the upper half has no effect; the bits
        // 0x3F800000 give 1.0.
        return ByteBuffer.wrap(ByteBuffer.allocate(8).putLong(num).array()).getFloat(4);
    }

    public Map<String, Float> getCalParameters() {
        return calParameters;
    }

    public ZonedDateTime getCalTimeUTC()
    {
        return calTimeUTC;
    }

    @Override
    public String toString() {
        return "OutIncCalibrationMessage{" +
                "calTimeUTC=" + calTimeUTC +
                ", calParameters=" + calParameters +
                '}';
    }
}
