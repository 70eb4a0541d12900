/*
 * Reads the MTVV algorithm parameter block, a fixed 80-bit layout, into public fields and builds a
 * DynamicConfig from four of them. It matches the PPV parser up to the thresholds. It differs in
 * three ways: the transmission threshold is 10 bits and decoded by decodeMedium, there is no
 * low-pass field, and there is a single reserved bit. parse must run before getDynamicConfig
 * returns anything but null.
 */
package lorawan.message.payloadparser;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import com.github.jinahya.bit.io.BitInput;

/**
 * ISO26312 payload parser.
 * Used for the MTVV output parameter.
 */
public class Iso26312PayloadParser implements PayloadParser {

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
    public int numWindowsSingleEvent;
    public int reserved;
    public DynamicConfig dynamicConfig;

    @Override
    public void parse(BitInput bitInput) throws java.io.IOException {
        com.github.jinahya.bit.io.AbstractBitInput bitReader = (com.github.jinahya.bit.io.AbstractBitInput) bitInput;
        // Widths in order are 4, 3, 22, 2, 16, 10, 4, 4, 7, 7 and 1 bits, all unsigned, 80 bits or
        // 10 bytes in all. Reads start from where the caller left the reader.
        this.rawSamplingFrequency = bitReader.readInt(true, 4);
        this.highPassFilterCfg = bitReader.readInt(true, 3);
        this.samplesToDiscard = bitReader.readInt(true, 22);
        this.dynamicRange = bitReader.readInt(true, 2);

        this.wakeUpThreshold = bitReader.readInt(true, 16);
        this.transmissionThreshold = app.util.NumberFormatter.decodeMedium(bitReader.readInt(true, 10));
        this.samplesInWindow = bitReader.readInt(true, 4);
        this.stoppageTime = bitReader.readInt(true, 4);
        this.maxWindowsPerEvent = bitReader.readInt(true, 7);
        this.numWindowsSingleEvent = bitReader.readInt(true, 7);
        // This single bit closes the block, so the block ends on a byte boundary if it started on
        // one.
        this.reserved = bitReader.readInt(true, 1);
        // The mapping runs after every read, so the numeric fields are set even if the range
        // lookup fails.
        this.dynamicRangeType = DynamicConfig.DynamicRange.fromValue(this.dynamicRange);
        this.dynamicConfig = new DynamicConfig(DynamicConfig.OutputParameter.MTVV,
                this.dynamicRangeType, this.wakeUpThreshold, this.transmissionThreshold);
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        return dynamicConfig;
    }

    @Override
    public String toString() {
        return "ISO26312PayloadParser{" +
                "rawSamplingFrequency=" + rawSamplingFrequency +
                ", highPassFilterCfg=" + highPassFilterCfg +
                ", samplesToDiscard=" + samplesToDiscard +
                ", dynamicRange=" + dynamicRange +
                ", wakeUpThreshold=" + wakeUpThreshold +
                ", transmissionThreshold=" + transmissionThreshold +
                ", samplesInWindow=" + samplesInWindow +
                ", stoppageTime=" + stoppageTime +
                ", maxWindowsPerEvent=" + maxWindowsPerEvent +
                ", numWindowsSingleEvent=" + numWindowsSingleEvent +
                ", reserved=" + reserved +
                ", dynamicRangeType=" + dynamicRangeType +
                ", dynamicConfig=" + dynamicConfig +
                '}';
    }
}
