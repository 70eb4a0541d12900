/*
 * Decodes a 7-bit configuration payload made of a 2-bit version, one reserved bit, the laser and
 * tilt enable flags, and one enable flag per tilt axis. The only constructor takes received bytes,
 * so every instance is built from incoming data and filled by decodePayload.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node.TiltChannels;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.util.EnumMap;

/** Message with the laser and tilt enable flags and the enabled tilt channels. */
public class TiltMessage extends OutMessage {
    /**
     * Rebuilt on each decode, and it always ends up holding all three axes.
     */
    public EnumMap<TiltChannels, Boolean> enabledTiltChannels;
    public int configVersion;  //2 bits
    public int reserved;           //1 bits
    public Boolean isLaserEnabled;
    public Boolean isTiltEnabled;

    /**
     * Constructor
     *
     * @param rawData Incoming data.
     */
    public TiltMessage(byte[] rawData) {
        super(rawData, 153);
    }

    @Override
    public void decodePayload(BitInput decoder) throws java.io.IOException {
        enabledTiltChannels = new EnumMap<>(TiltChannels.class);

        AbstractBitInput reader = (AbstractBitInput) decoder;

        configVersion = reader.readInt(true, 2);
        // The reserved bit is stored rather than skipped, so toString shows it.
        reserved = reader.readInt(true, 1);
        isLaserEnabled = reader.readBoolean();
        isTiltEnabled = reader.readBoolean();
        // Axis flags arrive Z, Y, X; reordering these reads would give each flag to the wrong
        // axis.
        enabledTiltChannels.put(TiltChannels.AXIS_Z, reader.readBoolean());
        enabledTiltChannels.put(TiltChannels.AXIS_Y, reader.readBoolean());
        enabledTiltChannels.put(TiltChannels.AXIS_X, reader.readBoolean());
    }

    @Override
    public String toString() {
        return super.toString() +
                ", configVersion=" + configVersion +
                ", reserved=" + reserved +
                ", isLaserEnabled=" + isLaserEnabled +
                ", isTiltEnabled=" + isTiltEnabled +
                ", enabledTiltChannels=" + enabledTiltChannels +
                '}';
    }
}
