package radio.coverage;

import com.brivano.ls.lib.config.radios.RadioRegionsConfigs.RadioRegion;
import radio.coverage.CoverageEstimate.SpreadFactor;

import java.time.Instant;
import java.util.List;

public class LinkQualityReport
{

    /**
     * Enum representing the possible qualities for a {@link LinkQualityReport}, each one with the range of scores
     * it covers.
     */
    public enum LinkQuality
    {
        /**
         * Bounds are in hundredths, matching the two-decimal rounding of score, so the ranges
         * leave no gap between them.
         */
        GOOD("Good", 0.76, 1.0),
        FAIR("Fair", 0.51, 0.75),
        POOR("Poor", 0.26, 0.50),
        BAD("Bad", 0.01, 0.25),
        NO_SIGNAL("No signal", 0.0, 0.0);

        public final String label;
        public final double min;
        public final double max;

        LinkQuality(String label, double min, double max)
        {
            this.label = label;
            this.min = min;
            this.max = max;
        }

        @Override
        public String toString()
        {
            return "Quality"
                + "{name='"
                + label
                + '\''
                + ", min="
                + min
                + ", max="
                + max
                + '}';
        }
    }

    /**
     * The ID of the mote this packet came from.
     */
    public final int moteId;

    /**
     * The average signal strength over all the packets received for this same {@link LinkQualityReport}
     * i.e. same {@link SpreadFactor}.
     */
    public final int averageSignal;

    /**
     * The timestamp, in epoch seconds, of when this report was created.
     */
    public long timestamp;

    /**
     * The spread factor the packets were received at.
     */
    public final SpreadFactor spreadFactor;

    /**
     * The signal strength samples for the collected packets. Invalid values ({@code -1}) are left out of the sum
     * used for the {@link #averageSignal}.
     */
    public final List<Integer> samples;

    /**
     * The amount of packets received.
     */
    public final int sampleCount;

    /**
     * The score of the link quality report.
     * <p>
     * This score denotes how many packets we received for this specific spread factor and how good or bad was the
     * signal strength.
     * Therefore a quality of 1.0 represents that all the packets were received and they had the maximum
     * signal strength possible.
     */
    public final Double score;

    /**
     * Constructor
     *
     * @param radioRegion  for this link quality report.
     * @param frameType    not used.
     * @param moteId       the id of the mote the packets belong to.
     * @param samples      the signal samples received for this same {@link SpreadFactor}.
     * @param sampleCount  packets received for this link quality with specific {@link SpreadFactor}.
     * @param expectedCount of packets to be received for the same {@link SpreadFactor}.
     * @param spreadFactor of the samples.
     */
    public LinkQualityReport(
            RadioRegion radioRegion,
            long frameType,
            int moteId,
            List<Integer> samples,
            int sampleCount,
            final int expectedCount,
            final SpreadFactor spreadFactor)
    {
        this.moteId = moteId;
        this.timestamp = Instant.now().getEpochSecond();
        this.samples = samples;
        this.sampleCount = sampleCount;
        // A null sample list or a zero count yields averageSignal 0 and score 0.0 without using
        // expectedCount.
        if (samples == null || sampleCount == 0)
        {
            averageSignal = 0;
            score = (double) 0;
        }
        else
        {
            // sampleCount is the divisor, not samples.size(); the two are not checked against each
            // other.
            averageSignal = averageOf(samples, sampleCount);
            // The received fraction weighs 70% and the signal 30%. An average of 22 or more counts
            // as full signal. Example: averageSignal 11 with 8 of 10 packets gives 0.8 * 0.70 +
            // 0.5 * 0.30 = 0.71.
            final double signalStrength = Math.min(averageSignal / (float) 22, 1);
            final double weight = (sampleCount / (double) expectedCount) * 0.70;
            double value;
            value = weight + signalStrength * 0.30;
            // Rounds to two decimals, e.g. 0.7149 becomes 0.71.
            score = Math.round(value * 100) / (double) 100;
        }
        this.spreadFactor = spreadFactor;
    }

    /**
     * Returns the sum of the valid signal strength values, i.e. those that are not {@code -1}, divided by the
     * given sample size and rounded.
     *
     * @param data the list of signal strength values.
     * @param sampleSize the amount of samples to divide by.
     * @return the average signal strength of the given data.
     */
    public final int averageOf(final List<Integer> data, final int sampleSize)
    {
        if (sampleSize != 0)
        {
            // Samples equal to -1 are dropped from the sum but still counted in sampleSize, which
            // pulls the average down. For example, [10, -1, 21] with size 3 gives 31 / 3 = 10.33,
            // rounded to 10. The division is done in float.
            return Math.round(
                    (float) data
                        .stream()
                        .filter(ValidIdPredicate.instance)
                        .mapToInt(Integer::intValue)
                        .sum()
                        / sampleSize);
        }
        else
        {
            return 0;
        }
    }
}
