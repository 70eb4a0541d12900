/*
 * Reads the PPV algorithm parameter block, a fixed 96-bit layout, into public fields and builds a
 * DynamicConfig from four of them. parse must run before getDynamicConfig, which otherwise returns
 * null. This class uses the other fields only in toString.
 */
package lorawan.message.payloadparser;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import com.github.jinahya.bit.io.BitInput;

/**
 * DIN41503 payload parser.
 * Used for the PPV output parameter.
 */
public class Din41503PayloadParser implements PayloadParser {

    public int rawSamplingFrequency;
    public int highPassFilterCfg;
    public int samplesToDiscard;
    public int dynamicRange;
    public DynamicConfig.DynamicRange dynamicRangeType;
    public int wakeUpThreshold;
    public double transmissionThreshold;
    public int samplesInWindow;
    public int stoppageTime;
    public int maxWindowsPerEvent;
    public int shortEventNumWindows;
    public int lowPassFilterCutOff;
    public int reserved;
    public DynamicConfig dynamicConfig;

    @Override
    public void parse(BitInput bitInput) throws java.io.IOException {
        com.github.jinahya.bit.io.AbstractBitInput bitReader = (com.github.jinahya.bit.io.AbstractBitInput) bitInput;
        // Field widths in order are 4, 3, 22, 2, 16, 13, 4, 4, 7, 7, 10 and 4 bits, all unsigned,
        // 96 bits or 12 bytes in all. Reads continue from wherever the reader stands, so in
        // DynamicConfigMessage they begin right after its one-byte header.
        this.rawSamplingFrequency = bitReader.readInt(true, 4);
        this.highPassFilterCfg = bitReader.readInt(true, 3);
        this.samplesToDiscard = bitReader.readInt(true, 22);
        // Two bits, so the value is 0 to 3; it is mapped to the enum at the end of parse.
        this.dynamicRange = bitReader.readInt(true, 2);
        this.wakeUpThreshold = bitReader.readInt(true, 16);
        // The 13-bit raw value goes through decodeWide, whereas the ISO parser reads a 10-bit
        // value and uses decodeMedium.
        this.transmissionThreshold = app.util.NumberFormatter.decodeWide(bitReader.readInt(true, 13));
        this.samplesInWindow = bitReader.readInt(true, 4);
        this.stoppageTime = bitReader.readInt(true, 4);
        this.maxWindowsPerEvent = bitReader.readInt(true, 7);
        this.shortEventNumWindows = bitReader.readInt(true, 7);
        this.lowPassFilterCutOff = bitReader.readInt(true, 10);
        this.reserved = bitReader.readInt(true, 4);
        // The mapping runs after every read, so the numeric fields are already filled even if the
        // lookup fails.
        this.dynamicRangeType = DynamicConfig.DynamicRange.fromValue(this.dynamicRange);
        // Only the output type, range, wake-up threshold and transmission threshold go into the
        // config.
        this.dynamicConfig = new DynamicConfig(DynamicConfig.OutputParameter.PPV,
                this.dynamicRangeType, this.wakeUpThreshold, this.transmissionThreshold);
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        return dynamicConfig;
    }

    @Override
    public String toString() {
        return "DIN41503PayloadParser{" +
                "rawSamplingFrequency=" + rawSamplingFrequency +
                ", highPassFilterCfg=" + highPassFilterCfg +
                ", samplesToDiscard=" + samplesToDiscard +
                ", dynamicRange=" + dynamicRange +
                ", wakeUpThreshold=" + wakeUpThreshold +
                ", transmissionThreshold=" + transmissionThreshold +
                ", samplesInWindow=" + samplesInWindow +
                ", stoppageTime=" + stoppageTime +
                ", maxWindowsPerEvent=" + maxWindowsPerEvent +
                ", shortEventNumWindows=" + shortEventNumWindows +
                ", lowPassFilterCutOff=" + lowPassFilterCutOff +
                ", reserved=" + reserved +
                ", dynamicRangeType=" + dynamicRangeType +
                ", dynamicConfig=" + dynamicConfig +
                '}';
    }
}
