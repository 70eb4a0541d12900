/*
 * Describes which VW channels are enabled, which sweep each one uses and, when a custom sweep is
 * chosen, its start frequency, end frequency and duration. Values are collected through the nested
 * builder's chained setters and are checked only in build. build rejects an enabled channel
 * without a sweep, and rejects a custom sweep whose three values are missing, out of range or not
 * rising in frequency. All channels share one set of custom values, so every enabled channel set
 * to SWEEP_CUSTOM uses the same start, end and duration. The built config takes the builder's maps
 * by reference.
 */
package com.brivano.ls.lib.nodes.vw;

import com.brivano.ls.lib.exceptions.LsInvalidConfigException;
import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.Range;

public class VWConfig
{
    /**
     * Custom sweep frequency bounds in Hz. Range.between includes both ends, so 300 and 7000 are
     * both accepted.
     */
    public static final int SWEEP_FREQ_MIN = 300;
    public static final int SWEEP_FREQ_MAX = 7000;
    /**
     * Custom sweep duration bounds in milliseconds, also inclusive: 1 ms and 1000 ms pass, while 0
     * ms and 1001 ms fail.
     */
    public static final int SWEEP_MIN_DURATION = 1;
    public static final int SWEEP_MAX_DURATION = 1000;

    /**
     * Per-channel on/off flags. Channels absent from this map are never checked by build.
     */
    private final Map<VWNode.ChannelId, Boolean> enabledChannelsMap;
    private final Map<VWNode.ChannelId, VWNode.Sweep> sweepMap;
    /**
     * These three values are checked only when some enabled channel uses SWEEP_CUSTOM; otherwise
     * they may stay null.
     */
    private final Integer sweepCustomStartFreqHz;
    private final Integer sweepCustomEndFreqHz;
    private final Integer sweepCustomDurationMs;
    /**
     * Set only through the builder constructor; toString leaves it out.
     */
    private final int maxNumChannel;

    /**
     * Private, so instances come only from VWConfigBuilder.build.
     */
    private VWConfig(VWConfigBuilder builder)
    {
        enabledChannelsMap = builder.enabledChannelsMap;
        sweepMap = builder.sweepMap;
        sweepCustomStartFreqHz = builder.sweepCustomStartFreqHz;
        sweepCustomEndFreqHz = builder.sweepCustomEndFreqHz;
        sweepCustomDurationMs = builder.sweepCustomDurationMs;
        maxNumChannel = builder.maxNumChannels;
    }

    public Map<VWNode.ChannelId, Boolean> getEnabledChannelsMap()
    {
        return enabledChannelsMap;
    }

    public int getMaxNumChannel()
    {
        return maxNumChannel;
    }

    public Integer getSweepCustomDurationMs()
    {
        return sweepCustomDurationMs;
    }

    public Integer getSweepCustomEndFreqHz()
    {
        return sweepCustomEndFreqHz;
    }

    public Integer getSweepCustomStartFreqHz()
    {
        return sweepCustomStartFreqHz;
    }

    public Map<VWNode.ChannelId, VWNode.Sweep> getSweepMap()
    {
        return sweepMap;
    }

    @Override
    public String toString()
    {
        return "VWConfig{" +
                "enabledChannelsMap=" + enabledChannelsMap +
                ", sweepMap=" + sweepMap +
                ", sweepCustomStartFreqHz=" + sweepCustomStartFreqHz +
                ", sweepCustomEndFreqHz=" + sweepCustomEndFreqHz +
                ", sweepCustomDurationMs=" + sweepCustomDurationMs +
                '}';
    }

    /**
     * Setters accept any value, including null, because nothing is validated until build.
     */
    public static class VWConfigBuilder
    {
        private final int maxNumChannels;
        private Map<VWNode.ChannelId, Boolean> enabledChannelsMap;
        private final Map<VWNode.ChannelId, VWNode.Sweep> sweepMap;
        private Integer sweepCustomStartFreqHz;
        private Integer sweepCustomEndFreqHz;
        private Integer sweepCustomDurationMs;

        /**
         * Starts with empty EnumMaps keyed by ChannelId, so build iterates channels in the enum's
         * declaration order.
         */
        public VWConfigBuilder(int maxNumChannels)
        {
            this.maxNumChannels = maxNumChannels;

            enabledChannelsMap = new EnumMap<>(VWNode.ChannelId.class);
            sweepMap = new EnumMap<>(VWNode.ChannelId.class);
        }

        /**
         * Uses the caller's map as it is, so later setEnabledChannel calls write into that map.
         * Passing null makes build throw LsRuntimeException.
         */
        public VWConfigBuilder(Map<VWNode.ChannelId, Boolean> enabledChannelsMap, int maxNumChannels)
        {
            this(maxNumChannels);
            this.enabledChannelsMap = enabledChannelsMap;
        }

        public VWConfig build()
        {
            // Needed because the second constructor can leave the map null.
            if(enabledChannelsMap == null)
                throw new LsRuntimeException("EnabledChannelsMap not defined");

            /*
             * Looking for custom sweep for each enabled channel
             * Only one custom sweep allowed for all channels
             */
            enabledChannelsMap.forEach((error, enabled) -> {
                // Disabled channels are skipped, so they need no sweep entry.
                if(enabled)
                {
                    final VWNode.Sweep sweep = sweepMap.get(error);

                    // An enabled channel without a sweep is rejected. For example, enabling
                    // CHANNEL_2 without calling setSweep(CHANNEL_2, ...) fails here.
                    if(sweep == null)
                        throw new LsInvalidConfigException("Missing sweep for " + error.name());

                    if (sweep.equals(VWNode.Sweep.SWEEP_CUSTOM))
                    {
                        // These checks run once for each enabled custom channel but test the same
                        // shared values, so the first failure stops the build.
                        if(ObjectUtils.anyNull(sweepCustomStartFreqHz, sweepCustomEndFreqHz, sweepCustomDurationMs))
                            throw new LsInvalidConfigException("Missing custom sweep definition");

                        final Range freqRangeAllowed = Range
                                .between(SWEEP_FREQ_MIN, SWEEP_FREQ_MAX);

                        // Both ends must lie in 300..7000 Hz. For example, a start of 250 fails
                        // even when the end is valid.
                        if(!freqRangeAllowed.contains(sweepCustomStartFreqHz)
                                || !freqRangeAllowed.contains(sweepCustomEndFreqHz))
                            throw new LsInvalidConfigException("Invalid custom Frequency");

                        final Range durationRangeAllowed = Range
                                .between(SWEEP_MIN_DURATION, SWEEP_MAX_DURATION);

                        if(!durationRangeAllowed.contains(sweepCustomDurationMs))
                            throw new LsInvalidConfigException("Invalid duration");

                        // Equal values are rejected: start 1000 with end 1000 fails, while start
                        // 1000 with end 1001 passes.
                        if(sweepCustomStartFreqHz >= sweepCustomEndFreqHz)
                            throw new LsInvalidConfigException("The start frequency must be " +
                                    "smaller than the end frequency");
                    }
                }
            });

            // The new config shares this builder's maps, so later setter calls on the builder also
            // change the built config.
            return new VWConfig(this);
        }


        /**
         * Enable/disable channels
         *
         * @see #build()
         */
        public VWConfigBuilder
        setEnabledChannel(VWNode.ChannelId channel, Boolean enabled)
        {
            // Overwrites any earlier flag for the same channel.
            enabledChannelsMap.put(channel, enabled);
            return this;
        }

        /**
         * Sweep for each channel
         *
         * @param sweep <p>Sweep to be used with channel</p>
         *              <p>{@link VWNode.Sweep}</p>
         * @see #build()
         */
        public VWConfigBuilder
        setSweep(VWNode.ChannelId channel, VWNode.Sweep sweep)
        {
            // Overwrites any earlier sweep for the channel. Entries for disabled channels are kept
            // but never checked.
            sweepMap.put(channel, sweep);
            return this;
        }

        /**
         * Custom sweep duration in milliseconds
         *
         * @param sweepCustomDurationMs <p>Sweep custom duration in milliseconds</p>
         *                              <ul>
         *                                  <li>min: {@value VWConfig#SWEEP_MIN_DURATION} ms</li>
         *                                  <li>max: {@value VWConfig#SWEEP_MAX_DURATION} ms</li>
         *                              </ul>
         * @see #build()
         */
        public VWConfigBuilder
        setSweepCustomDurationMs(Integer sweepCustomDurationMs)
        {
            this.sweepCustomDurationMs = sweepCustomDurationMs;
            return this;
        }

        /**
         * Custom sweep end frequency in Hz
         *
         * @param sweepCustomEndFreqHz <p>Sweep custom end frequency in Hz</p>
         *                             <ul>
         *                                  <li>min: {@value VWConfig#SWEEP_FREQ_MIN} Hz</li>
         *                                  <li>max: {@value VWConfig#SWEEP_FREQ_MAX} Hz</li>
         *                             </ul>
         * @see #build()
         */
        public VWConfigBuilder
        setSweepCustomEndFreqHz(Integer sweepCustomEndFreqHz)
        {
            this.sweepCustomEndFreqHz = sweepCustomEndFreqHz;
            return this;
        }

        /**
         * Custom sweep start frequency in Hz
         *
         * @param sweepCustomStartFreqHz <p>Sweep custom start frequency in Hz</p>
         *                               <ul>
         *                                  <li>min: {@value VWConfig#SWEEP_FREQ_MIN} Hz</li>
         *                                  <li>max: {@value VWConfig#SWEEP_FREQ_MAX} Hz</li>
         *                             </ul>
         * @see #build()
         */
        public VWConfigBuilder
        setSweepCustomStartFreqHz(Integer sweepCustomStartFreqHz)
        {
            this.sweepCustomStartFreqHz = sweepCustomStartFreqHz;
            return this;
        }
    }
}
