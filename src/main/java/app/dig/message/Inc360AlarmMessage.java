/*
 * Decodes an alarm configuration payload into an Inc360AlarmConfig built through its builder. The
 * 104-bit layout is a 3-bit version that must be 0, one ignored bit, the data and
 * absolute-threshold enable flags (each set in Z, Y, X order), a 4-bit off delay, and then a
 * signed 15-bit max and min for each of X, Y and Z.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmConfig;

import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;

public class Inc360AlarmMessage extends OutMessage{

    public Inc360AlarmConfig alarmConfig;

    public Inc360AlarmMessage(byte[] rawData) {
        super(rawData, 155);
    }

    public Inc360AlarmMessage(int amType, int nodeId) {
        super(155, amType, nodeId);
    }

    @Override
    public void decodePayload(BitInput bitPayload) throws java.io.IOException {
        Inc360AlarmConfig.Inc360AlarmConfigBuilder builder = new Inc360AlarmConfig.Inc360AlarmConfigBuilder();
        AbstractBitInput pr = (AbstractBitInput) bitPayload;

        // Any other version throws LsRuntimeException before alarmConfig is assigned.
        final int configVersion = pr.readInt(true, 3);
        if (configVersion!=0)
        {
            throw new LsRuntimeException("Message config version not supported: "+configVersion);
        }

        pr.readInt(true, 1);

        final boolean chZEn = pr.readBoolean();
        final boolean chYEn = pr.readBoolean();
        final boolean chXEn = pr.readBoolean();

        final boolean absChZEn = pr.readBoolean();
        final boolean absChYEn = pr.readBoolean();
        final boolean absChXEn = pr.readBoolean();

        final int offDelay = pr.readInt(true, 4);

        float chXMax = scale(pr.readInt(false, 15));
        float chXMin = scale(pr.readInt(false, 15));

        float chYMax = scale(pr.readInt(false, 15));
        float chYMin = scale(pr.readInt(false, 15));

        float chZMax = scale(pr.readInt(false, 15));
        float chZMin = scale(pr.readInt(false, 15));

        // The builder takes X, Y, Z order, so the flags that were read in Z, Y, X order are passed
        // in reverse.
        builder.setDataChEn(chXEn, chYEn, chZEn);
        builder.setAbsThresholdChEn(absChXEn, absChYEn, absChZEn);
        builder.setAbsThresholdOffDelay(offDelay);
        builder.setAbsThresholdChMax(chXMax, chYMax, chZMax);
        builder.setAbsThresholdChMin(chXMin, chYMin, chZMin);

        alarmConfig = builder.build();
    }

    public final float scale(int num)
    {
        // Hundredths: raw 1234 gives 12.34 and raw -500 gives -5.0.
        return num/100f;
    }

    @Override
    public String toString() {
        return "OutInc360AlarmChMessage{" +
                "alarmConfig=" + alarmConfig +
                '}';
    }
}
