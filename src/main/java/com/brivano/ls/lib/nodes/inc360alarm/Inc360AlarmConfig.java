/*
 * Holds the alarm configuration for an Inc360 alarm node in final fields: per-axis data enables,
 * per-axis absolute-threshold enables, minimum and maximum thresholds per axis, and the off delay.
 * Instances come only from the nested builder. Each of its four three-axis setters creates a fresh
 * EnumMap keyed X, Y, Z, and its build call rejects any part still null. The config keeps the
 * builder's maps as they are and hands them out through its getters.
 */
package com.brivano.ls.lib.nodes.inc360alarm;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

public class Inc360AlarmConfig
{
    /**
     * Used as the builder's starting off delay, so a config built without setAbsThresholdOffDelay
     * gets 8.
     */
    public final static int ABS_THRESHOLD_ALARM_OFF_DELAY = 8;

    /**
     * Maps each channel to be on or off
     */
    private final Map<Inc360AlarmNode.Axis,Boolean> dataChEn;

    /**
     * Maps absolute threshold channel to be on or off
     */
    private final Map<Inc360AlarmNode.Axis,Boolean> absThresholdChEn;
    /**
     * delay before the absolute threshold alarm is switched off
     */
    private final Integer absThresholdOffDelay;
    /**
     * maximum absolute threshold for each channel
     */
    private final Map<Inc360AlarmNode.Axis,Float> absThresholdChMax;
    /**
     * minimum absolute threshold for each channel
     */
    private final Map<Inc360AlarmNode.Axis,Float> absThresholdChMin;

    /**
     * Private so that build, with its null check, is the only way to create an instance; the maps
     * are shared with the builder, not copied.
     */
    private Inc360AlarmConfig(Inc360AlarmConfigBuilder builder)
    {
        this.dataChEn = builder.dataChEn;
        this.absThresholdChEn = builder.absThresholdChEn;
        this.absThresholdOffDelay = builder.absThresholdOffDelay;
        this.absThresholdChMax = builder.absThresholdChMax;
        this.absThresholdChMin = builder.absThresholdChMin;
    }

    /**
     * Getters return the stored EnumMaps directly, so a caller that modifies one changes this
     * config.
     */
    public Map<Inc360AlarmNode.Axis,Boolean> getAbsThresholdChEn()
    {
        return absThresholdChEn;
    }

    public Map<Inc360AlarmNode.Axis,Float> getAbsThresholdChMax()
    {
        return absThresholdChMax;
    }

    public Map<Inc360AlarmNode.Axis,Float> getAbsThresholdChMin()
    {
        return absThresholdChMin;
    }

    public Integer getAbsThresholdOffDelay()
    {
        return absThresholdOffDelay;
    }

    public Map<Inc360AlarmNode.Axis,Boolean> getDataChEn()
    {
        return dataChEn;
    }


    @Override
    public String toString()
    {
        return "Inc360AlarmConfig{" +
                "dataChEn=" + dataChEn +
                ", absThresholdChEn=" + absThresholdChEn +
                ", absThresholdOffDelay=" + absThresholdOffDelay +
                ", absThresholdChMax=" + absThresholdChMax +
                ", absThresholdChMin=" + absThresholdChMin +
                '}';
    }

    public static class Inc360AlarmConfigBuilder
    {

        private Map<Inc360AlarmNode.Axis,Boolean> dataChEn;
        private Map<Inc360AlarmNode.Axis,Boolean> absThresholdChEn;

        /**
         * Starts at the default, and setAbsThresholdOffDelay takes a primitive int, so this field
         * is never null and the null check in build in effect concerns the four maps.
         */
        private Integer absThresholdOffDelay = Inc360AlarmConfig.ABS_THRESHOLD_ALARM_OFF_DELAY;

        private Map<Inc360AlarmNode.Axis,Float> absThresholdChMax;
        private Map<Inc360AlarmNode.Axis,Float> absThresholdChMin;

        public Inc360AlarmConfigBuilder(){}

        public Inc360AlarmConfig build()
        {
            // Example: setting data enables, threshold enables and maximums but skipping
            // setAbsThresholdChMin leaves that map null and throws LsRuntimeException; the check
            // tests presence only and does not compare minimums against maximums.
            if (ObjectUtils.anyNull(this.dataChEn, this.absThresholdChEn,
                    this.absThresholdOffDelay, this.absThresholdChMax, this.absThresholdChMin))
            {
                throw new LsRuntimeException("Missing parameter in Alarm configuration");
            }

            return new Inc360AlarmConfig(this);
        }

        public Inc360AlarmConfigBuilder setAbsThresholdChEn(final boolean channelXEn,
                                                            final boolean channelYEn,
                                                            final boolean channelZEn)
        {
            // Double-brace initialization creates an anonymous EnumMap subclass filled with all
            // three axes; each call assigns a new map, so a config already built keeps its old
            // one.
            this.absThresholdChEn = new EnumMap<Inc360AlarmNode.Axis, Boolean>(Inc360AlarmNode.Axis.class) {{
                put(Inc360AlarmNode.Axis.AXIS_X, channelXEn);
                put(Inc360AlarmNode.Axis.AXIS_Y, channelYEn);
                put(Inc360AlarmNode.Axis.AXIS_Z, channelZEn);
            }};
            // Returns this builder so the setters can be chained before a final build call.
            return this;
        }

        public Inc360AlarmConfigBuilder setAbsThresholdChMax(final float channelXMax,
                                                             final float channelYMax,
                                                             final float channelZMax)
        {
            // Values are stored as given per axis; for example (10f, 12.5f, 15f) maps AXIS_X to
            // 10, AXIS_Y to 12.5 and AXIS_Z to 15.
            this.absThresholdChMax = new EnumMap<Inc360AlarmNode.Axis, Float>(Inc360AlarmNode.Axis.class) {{
                put(Inc360AlarmNode.Axis.AXIS_X, channelXMax);
                put(Inc360AlarmNode.Axis.AXIS_Y, channelYMax);
                put(Inc360AlarmNode.Axis.AXIS_Z, channelZMax);
            }};

            return this;
        }

        public Inc360AlarmConfigBuilder setAbsThresholdChMin(final float channelXMin,
                                                             final float channelYMin,
                                                             final float channelZMin)
        {
            this.absThresholdChMin = new EnumMap<Inc360AlarmNode.Axis, Float>(Inc360AlarmNode.Axis.class) {{
                put(Inc360AlarmNode.Axis.AXIS_X, channelXMin);
                put(Inc360AlarmNode.Axis.AXIS_Y, channelYMin);
                put(Inc360AlarmNode.Axis.AXIS_Z, channelZMin);
            }};

            return this;
        }

        public Inc360AlarmConfigBuilder setAbsThresholdOffDelay(int offDelay)
        {
            // Replaces the default of ABS_THRESHOLD_ALARM_OFF_DELAY; any int is accepted,
            // including zero or negative values.
            this.absThresholdOffDelay = offDelay;
            return this;
        }

        public Inc360AlarmConfigBuilder setDataChEn(final boolean channelXEn,
                                                    final boolean channelYEn,
                                                    final boolean channelZEn)
        {
            this.dataChEn = new EnumMap<Inc360AlarmNode.Axis, Boolean>(Inc360AlarmNode.Axis.class) {{
                put(Inc360AlarmNode.Axis.AXIS_X, channelXEn);
                put(Inc360AlarmNode.Axis.AXIS_Y, channelYEn);
                put(Inc360AlarmNode.Axis.AXIS_Z, channelZEn);
            }};

            return this;
        }
    }
}
