/*
 * Appends the second algorithm's settings to the caller's bit output as unsigned fields in a fixed
 * order, and that order is the layout the receiver reads. Only two inputs vary. The dynamic
 * range's code fills the 2-bit Range field and its range value scales HarmThres. The transmission
 * threshold feeds both HarmThres and ZeroCross, and every other field is a constant.
 */
package g.i.b.a.h.r1.dynamicconfig;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import com.github.jinahya.bit.io.DefaultBitOutput;

import java.io.IOException;

public class AlgorithmTwoWriter implements ConfigWriter {

    @Override
    public void write(DefaultBitOutput writer, DynamicConfig config){
        try {
            writer.writeInt(true, 4, 8); // PullFreqBlock type
            writer.writeInt(true, 3, 2); // PolEna
            writer.writeInt(true, 22, 2539); // scaled firmware param: HarmMinFreq. Min value = 0.154 Hz * 2539 = 391 Hz
            writer.writeInt(true, 2, config.getDynamicRange().getValue()); // Range

            double transmitThreshold = config.getTransmissionThreshold();
            int dynamicRangeG = config.getDynamicRange().getDynamicRangeValue();

            // With a range value of 2, for example, this is 1/8 * (2/2 * 256000) = 32000, so a
            // larger range gives a smaller HarmThres.
            final double scaleFactor = 1.0 / Math.pow(2, 3) * (2.0 / dynamicRangeG * 256000.0);
            final double magicScaleFactor1 = Math.pow(10, -6);

            // Rounding and then clamping to 0..0xffff keeps the result inside the 16-bit HarmThres
            // field, and negative results become 0.
            int scaledTransmitThreshold = Math.max(0, Math.min(0xffff, (int) Math.round(magicScaleFactor1 * scaleFactor * (transmitThreshold / 0.0015607768226721355))));

            writer.writeInt(true, 16, scaledTransmitThreshold); // HarmThres
            // The cast truncates, so a threshold of 12.345 gives 1234.
            writer.writeInt(true, 13, (int)(config.getTransmissionThreshold()*100.0)); // value for ZeroCross. zeroCross threshold * 100

            writer.writeInt(true, 4, 7); // ZeroCross adaptive settings
            writer.writeInt(true, 4, 5); // BandPassFilterEnabled3G BandPassFilterEnabled UseZeroCross FFTOutputEna

            writer.writeInt(true, 7, 30); // HarmUpdatePeriod
            writer.writeInt(true, 7, 3); // Harm Buffer histeresis size
            writer.writeInt(true, 10, 100); // BandWidth

            writer.writeInt(true, 4, 0); // CustomBitsSize


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
