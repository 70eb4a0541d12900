package radio.coverage;

import com.brivano.ls.lib.config.CurrentConfig;
import com.brivano.ls.lib.config.radios.RadioConfig.RadioConfigLimitation;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs.RadioRegion;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import java.time.Instant;
import java.util.EnumMap;
import java.util.stream.Stream;

/**
 * Turns per-spread-factor packet counts into a weighted coverage ratio and a CoverageQuality, both
 * computed once at construction.
 */
public class CoverageEstimate
{

    /**
     * Enum that represents the LoRa spread factors, each one with the amount of messages expected for it and the
     * weight it has when computing the coverage.
     * <p>
     * The iteration order of the constants follows the same order of the weights.
     */
    public enum SpreadFactor
    {
        SPREAD_FACTOR_7("SF7", 7, 10, 1),
        SPREAD_FACTOR_8("SF8", 8, 10, 2),
        SPREAD_FACTOR_9("SF9", 9, 10, 3),
        SPREAD_FACTOR_10("SF10", 10, 5, 4),
        SPREAD_FACTOR_11("SF11", 11, 5, 5),
        SPREAD_FACTOR_12("SF12", 12, 5, 6);

        /**
         * Returns null when no constant has the given value, e.g. 6 or 13.
         */
        public static SpreadFactor fromValue(int sf)
        {
            return Stream.of(SpreadFactor.values())
                    .filter(new SpreadFactorMatcher(sf))
                    .findFirst()
                    .orElse(null);
        }

        /**
         * Checks if the current {@link SpreadFactor} is valid for the given radio {@link RadioRegion}.
         * The maximum spread factor of the region is replaced by the limitation of the current configuration when
         * there is one. If {@code capAtSf9} is set to {@code true} any spread factor bigger than 9 will be
         * considered invalid even if the {@link RadioRegion} accepts it.
         *
         * @param radioRegion radio region used to filter the supported spread factors.
         * @param capAtSf9    if {@code true} it won't allow spread factors bigger than 9, i.e. 10, 11 and 12 are
         *                    not valid anyway.
         * @return {@code true} if the current spread factor is valid for the given radio region.
         */
        public boolean isValidFor(final RadioRegion radioRegion, final boolean capAtSf9)
        {
            final int minSf = RadioRegionsConfigs.regionsMap.get(radioRegion).sfConfiguration.minSf;
            int maxSf = RadioRegionsConfigs.getMaxSf(radioRegion);
            // A limitation, when present, replaces the region maximum outright, so it can raise
            // the maximum as well as lower it. Configs named ConfigDig are looked up by sensor
            // type and must be DigSensorConfig instances, or the cast throws.
            if(CurrentConfig.getInstance().getConfig().getConfigName().equals("ConfigDig"))
            {
                if (RadioConfigLimitation.fromSensorType(((DigSensorConfig) CurrentConfig
                        .getInstance().getConfig()).getTypeOfSensor()) != null && RadioConfigLimitation.fromSensorType(((DigSensorConfig) CurrentConfig
                        .getInstance().getConfig()).getTypeOfSensor()).getMaxSpreadFactor() != null)
                {
                    maxSf = RadioConfigLimitation.fromSensorType(((DigSensorConfig) CurrentConfig
                            .getInstance().getConfig()).getTypeOfSensor()).getMaxSpreadFactor();
                }
            }
            else
            {
                if (RadioConfigLimitation.fromConfigName(CurrentConfig.getInstance().getConfig()
                        .getConfigName()) != null && RadioConfigLimitation.fromConfigName(CurrentConfig.getInstance().getConfig().
                        getConfigName()).getMaxSpreadFactor() != null)
                {
                    maxSf = RadioConfigLimitation.fromConfigName(CurrentConfig.getInstance().getConfig()
                            .getConfigName()).getMaxSpreadFactor();
                }
            }

            // Applied after the limitation, so the cap of 9 wins over both the region and the
            // configuration.
            if (capAtSf9 && maxSf > 9)
            {
                maxSf = 9;
            }

            // Both bounds are inclusive: a minSf of 7 with a maxSf of 9 accepts 7, 8 and 9.
            return value <= maxSf && value >= minSf;
        }

        public final int value;
        public final String label;
        public final int expectedMessages;
        public final int weight;

        SpreadFactor(final String label, final int value, final int expectedMessages, final int weight)
        {
            this.label = label;
            this.value = value;
            this.expectedMessages = expectedMessages;
            this.weight = weight;
        }

        @Override
        public String toString()
        {
            return "SpreadFactor"
                + "{value="
                + value
                + ", expectedMessages="
                + expectedMessages
                + ", weight="
                + weight
                + '}';
        }
    }

    /**
     * Enum that provides the possible qualities of the {@link CoverageEstimate}. These qualities range from the best,
     * {@link #GOOD}, to the worst, {@link #NO_SIGNAL}.
     * <p>
     * The iteration order of the constants is from best quality to the worse one.
     */
    public enum CoverageQuality
    {

        GOOD("Good", 0.65),
        FAIR("Fair", 0.40),
        POOR("Poor", 0.25),
        BAD("Bad", 0.10),
        NO_SIGNAL("No signal", 0);

        /**
         * Returns the {@link CoverageQuality} that corresponds to the given coverage value.
         * For example, a value of 55% coverage will return {@link #FAIR}, a value of 8% coverage will return
         * {@link #NO_SIGNAL} and so forth.
         *
         * @param coverage percentage of coverage, the value {@code 1} represents 100% coverage.
         * @return one of the possible {@link CoverageQuality} enum values corresponding to the coverage test results
         */
        public static CoverageQuality fromCoverage(double coverage)
        {
            // Relies on declaration order, best first: the first threshold met wins, so 0.65 or
            // above is GOOD, even beyond 1.0. Any coverage of 0 or more matches NO_SIGNAL; only
            // negatives and NaN reach the throw.
            for( CoverageQuality quality : values())
            {
                if (coverage >= quality.threshold)
                {
                    return quality;
                }
            }
            throw new LsRuntimeException("No quality matches coverage test percentage of " + coverage);
        }

        public final String label;
        public final double threshold;

        CoverageQuality(String label, double threshold)
        {
            this.label = label;
            this.threshold = threshold;
        }

        @Override
        public String toString()
        {
            return "Quality"
                + "{name='"
                + label
                + '\''
                + ", threshold="
                + threshold
                + '}';
        }
    }

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(CoverageEstimate.class);

    /**
     * The ID of the session.
     */
    public final long sessionId;

    /**
     * The number of packets involved in estimating the coverage.
     */
    public final int packetCount;

    /**
     * The counts of the packets received for each of the spread factors.
     */
    public final EnumMap<SpreadFactor, Integer> spreadFactorCounts;

    /**
     * The coverage percentage.
     * The value 1 represents 100% coverage and the value of 0 represents 0% coverage i.e. no packets are being
     * received.
     * This value is related to the {@link #quality} since it is used to get it.
     */
    public double coverage;

    /**
     * The quality of the given {@link #coverage}, or {@code null} when no counts were given.
     */
    public CoverageQuality quality;

    /**
     * The timestamp, in epoch seconds, of when this estimate was created.
     */
    public long timestamp;

    /**
     * Constructor
     *
     * @param radioRegion for this coverage report computation.
     * @param frameType   not used.
     * @param id          of the session the packets belong to.
     * @param moteId      not used.
     * @param version     the number of packets involved in the estimate.
     * @param counts      of packets for each spread factor.
     * @param capAtSf9    if {@code true} the coverage quality won't be based on spread factors beyond 9.
     */
    public CoverageEstimate(
            RadioRegion radioRegion,
            long frameType,
            long id,
            long moteId,
            int version,
            final EnumMap<SpreadFactor, Integer> counts,
            boolean capAtSf9)
    {
        this.sessionId = id;
        this.packetCount = version;
        // The caller's map is kept, not copied; changing it later alters spreadFactorCounts but
        // not the coverage already computed.
        this.spreadFactorCounts = counts;
        // With null counts, coverage stays 0.0 and quality stays null.
        if (counts != null)
        {
            coverage = computeCoverage(this.spreadFactorCounts, radioRegion, capAtSf9);
            quality = CoverageQuality.fromCoverage(coverage);
        }
        this.timestamp = Instant.now().getEpochSecond();
    }

    /**
     * Constructor
     *
     * @param radioRegion for this coverage report computation.
     * @param impl        not used.
     * @param id          of the session the packets belong to.
     * @param version     the number of packets involved in the estimate.
     * @param counts      of packets for each spread factor.
     * @param capAtSf9    if {@code true} the coverage quality won't be based on spread factors beyond 9.
     */
    public CoverageEstimate(
            RadioRegion radioRegion,
            String impl,
            int id,
            int version,
            final EnumMap<SpreadFactor, Integer> counts,
            boolean capAtSf9)
    {
        // Same steps as the other constructor; here the session id arrives as an int.
        this.sessionId = id;
        this.packetCount = version;
        this.spreadFactorCounts = counts;
        if (counts != null)
        {
            coverage = computeCoverage(this.spreadFactorCounts, radioRegion, capAtSf9);
            quality = CoverageQuality.fromCoverage(coverage);
        }
        this.timestamp = Instant.now().getEpochSecond();
    }

    /**
     * Returns the percentage of coverage the given counts of packets represent.
     * The coverage is computed iterating over the counts and weighting the ratio of received packets to the
     * expected messages of each valid {@link SpreadFactor} by its weight, then dividing by the total weight of the
     * valid spread factors.
     *
     * @param spreadFactorCounts count of packets for each spread factor.
     * @param radioRegion        the region to use for computing the coverage since the maximum spread factor varies per region.
     * @param capAtSf9           if {@code true} the coverage quality won't be based on spread factors beyond 9.
     * @return the coverage percentage, {@code 1.0} being 100%.
     */
    public static double computeCoverage(
            final EnumMap<SpreadFactor, Integer> spreadFactorCounts,
            final RadioRegion radioRegion,
            final boolean capAtSf9)
    {
        // Example with capAtSf9 set and a region allowing SF7 to SF9: counts SF7=10, SF8=10, SF9=5
        // give a sum of 10/10*1 + 10/10*2 + 5/10*3 = 4.5 over a total weight of 6, a coverage of
        // 0.75 and GOOD.
        double sum = 0;
        // A null count value throws when unboxed. Spread factors missing from the map add nothing
        // to the sum.
        for (EnumMap.Entry<SpreadFactor, Integer> entry : spreadFactorCounts.entrySet())
        {
            final SpreadFactor spreadFactor = entry.getKey();
            if (spreadFactor.isValidFor(radioRegion, capAtSf9))
            {
                // Counts above expectedMessages push the ratio past 1, so coverage can exceed 1.0.
                sum += entry.getValue() / (double) spreadFactor.expectedMessages * spreadFactor.weight;
            }
            else
            {
                LOG.debug(
                        "Skipping spread factor {} since it is not within the valid range for the radio {}",
                        spreadFactor.value,
                        radioRegion.getName());
            }
        }
        // The denominator takes every valid spread factor, not only those in the map, so missing
        // ones count as zero received.
        int totalWeight = 0;
        final SpreadFactor[] values = SpreadFactor.values();
        for (int i = 0; i < values.length; i++)
        {
            final SpreadFactor sf = values[i];
            if (sf.isValidFor(radioRegion, capAtSf9))
            {
                totalWeight += sf.weight;
            }
        }
        // If no spread factor is valid, this is 0.0 / 0, i.e. NaN, and fromCoverage then throws.
        return sum / totalWeight;
    }
}
