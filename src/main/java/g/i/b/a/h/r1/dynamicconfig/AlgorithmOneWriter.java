package g.i.b.a.h.r1.dynamicconfig;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import com.github.jinahya.bit.io.DefaultBitOutput;

import java.io.IOException;

/**
 * Used for output-parameter ordinal 1. It always uses the 2G range and reads the threshold as dB.
 */
public class AlgorithmOneWriter implements ConfigWriter {

    @Override
    public void write(DefaultBitOutput writer, DynamicConfig config){
        try {
            writer.writeInt(true, 4, 8); // PullFreqBlock type
            writer.writeInt(true, 3, 2); // PolEna
            writer.writeInt(true, 22, 2539); // scaled firmware param: HarmMinFreq. Min value = 0.154 Hz * 2539 = 391 Hz
            writer.writeInt(true, 2, 0); // Set range to 2G by default

            double transmitThresholdDbms2 = config.getTransmissionThreshold();
            // Kept on RANGE2G so the scaling matches the fixed range written above.
            int dynamicRangeG = DynamicConfig.DynamicRange.RANGE2G.getDynamicRangeValue();

            // Example: 60 dB gives 10^3 / 9.80665 ≈ 101.97 G.
            double transmitThresholdG = Math.pow(10, transmitThresholdDbms2/20.0) / 9.80665; // dB to G

            final double scaleFactor = 1.0 / Math.pow(2, 3) * (2.0 / dynamicRangeG * 256000.0);
            final double magicScaleFactor1 = Math.pow(10, -6);

            // Clamped to 0..0xffff. If the 2G range value is 2, then 101.97 G gives round(0.032 *
            // 101.97) = 3.
            int scaledTransmitThreshold = Math.max(0, Math.min(0xffff, (int) Math.round(magicScaleFactor1 * scaleFactor * transmitThresholdG)));

            writer.writeInt(true, 16, scaledTransmitThreshold); // HarmThres
            // Example: a threshold of 60 gives (6000 - 5500) / 5 = 100, and 55 gives 0. The cast
            // truncates toward zero.
            writer.writeInt(true, 10, (int) ((100.0 * config.getTransmissionThreshold() - 5500)/5.0)); // value for ZeroCross: (threshold * 100 - 5500) in steps of 5

            writer.writeInt(true, 4, 10); // ZeroCross adaptive settings
            writer.writeInt(true, 4, 5); // BandPassFilterEnabled3G BandPassFilterEnabled UseZeroCross, FFTOutputEna

            writer.writeInt(true, 7, 60); // HarmUpdatePeriod
            writer.writeInt(true, 7, 5); // Harm Buffer histeresis size
            writer.writeInt(true, 1, 0); // Bandwidth
        } catch (IOException e) {
            // A failed call skips all later calls, leaving the message partly written.
            e.printStackTrace();
        }
    }
}
