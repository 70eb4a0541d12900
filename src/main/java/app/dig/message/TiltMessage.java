package app.dig.message;

import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node.TiltChannels;

import g.e.a.a.a.a;
import g.e.a.a.a.f_2;

import java.util.EnumMap;

/** Message with the laser and tilt enable flags and the enabled tilt channels. */
public class TiltMessage extends OutMessage {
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
    public void decodePayload(f_2 decoder) {
        // A fresh map per decode, filled with all three tilt channels.
        enabledTiltChannels = new EnumMap<>(TiltChannels.class);

        a reader = (a) decoder;

        // Fields come in this fixed order, and the channel flags run Z, Y, X.
        configVersion = reader.e(true, 2);
        // reserved is stored and shown by toString but plays no part in decoding.
        reserved = reader.e(true, 1);
        isLaserEnabled = reader.b();
        isTiltEnabled = reader.b();
        enabledTiltChannels.put(TiltChannels.AXIS_Z, reader.b());
        enabledTiltChannels.put(TiltChannels.AXIS_Y, reader.b());
        enabledTiltChannels.put(TiltChannels.AXIS_X, reader.b());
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
