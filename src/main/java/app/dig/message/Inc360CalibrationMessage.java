/*
 * Decodes a three-axis calibration payload. It holds a 32-bit unsigned time in epoch seconds,
 * converted to UTC, followed by six raw IEEE-754 floats that are stored in an enum map as an
 * offset and a gain for each of X, Y and Z.
 */
package app.dig.message;

import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.EnumMap;

public class Inc360CalibrationMessage extends OutMessage  {

    public static enum AxisParam {
        AXIS_X_GAIN, AXIS_X_OFFSET,
        AXIS_Y_GAIN, AXIS_Y_OFFSET,
        AXIS_Z_GAIN, AXIS_Z_OFFSET
    }

    public ZonedDateTime calTimeUTC;
    public EnumMap<AxisParam, Float> calibrationParams;

    public Inc360CalibrationMessage(byte[] rawData) {
        super(rawData, 152);
    }

    public Inc360CalibrationMessage(int amType, int nodeId) {
        super(152, amType, nodeId);
    }

    @Override
    public void decodePayload(BitInput bitPayload) throws java.io.IOException {
        // The map is recreated on each decode, so values from an earlier decode never linger.
        calibrationParams = new EnumMap<>(AxisParam.class);
        final AbstractBitInput pr = (AbstractBitInput) bitPayload;
        // The read is unsigned, so a set top bit stays a positive second count.
        final long calTimeUtcUnix = pr.readLong(true, 32);
        calTimeUTC = ZonedDateTime.ofInstant(Instant.ofEpochSecond(calTimeUtcUnix), ZoneId.of("UTC"));
        // The wire order is offset before gain for each axis, but the EnumMap iterates, and
        // toString prints, in enum order with gain first.
        calibrationParams.put(AxisParam.AXIS_X_OFFSET, Float.intBitsToFloat(pr.readInt(false, 32)));
        calibrationParams.put(AxisParam.AXIS_X_GAIN, Float.intBitsToFloat(pr.readInt(false, 32)));
        calibrationParams.put(AxisParam.AXIS_Y_OFFSET, Float.intBitsToFloat(pr.readInt(false, 32)));
        calibrationParams.put(AxisParam.AXIS_Y_GAIN, Float.intBitsToFloat(pr.readInt(false, 32)));
        calibrationParams.put(AxisParam.AXIS_Z_OFFSET, Float.intBitsToFloat(pr.readInt(false, 32)));
        calibrationParams.put(AxisParam.AXIS_Z_GAIN, Float.intBitsToFloat(pr.readInt(false, 32)));
    }

    @Override
    public String toString() {
        return "OutInc360CalibrationMessage{" +
                "calTimeUTC=" + calTimeUTC +
                ", calibrationParam=" + calibrationParams +
                '}';
    }
}
