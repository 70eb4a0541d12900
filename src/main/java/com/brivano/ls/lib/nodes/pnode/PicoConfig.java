/*
 * Validated per-channel settings for the Pico node. Values go into a PicoConfigBuilder, whose
 * build checks that every enabled channel has a channel config and a warmup of at most 65000 ms.
 * It then hands its two maps to the PicoConfig constructor. resolveInputType fixes which input
 * type each channel uses, and only channel 1 takes the caller's choice.
 */
package com.brivano.ls.lib.nodes.pnode;

import com.brivano.ls.lib.exceptions.LsInvalidConfigException;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.pnode.PicoNode.ChannelId;

import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

public class PicoConfig {

    /**
     * Inclusive upper limit: a warmup of 65000 passes build, while 65001 fails.
     */
    public static final int SENSOR_WARMUP_MAX_VALUE_MS = 65000;
    /**
     * Full bridge input with zero warmup.
     */
    public static final PicoChannelConfig DEFAULT_CHANNEL_CONFIG =
            new PicoChannelConfig(PicoNode.InputType.FULL_WHEATSTONE_BRIDGE, 0);

    private final Map<ChannelId, Boolean> enabledChannelsMap;
    private final Map<ChannelId, PicoChannelConfig> channelConfigMap;

    /**
     * Takes the builder's maps themselves, not copies, and does no validation; only build checks
     * the contents.
     */
    public PicoConfig(PicoConfigBuilder picoConfigBuilder) {
        this.enabledChannelsMap = PicoConfigBuilder.getEnabledChannelsMap(picoConfigBuilder);
        this.channelConfigMap = PicoConfigBuilder.getChannelConfigMap(picoConfigBuilder);
    }

    public Map<ChannelId, PicoChannelConfig> getChannelConfigMap() {
        return channelConfigMap;
    }

    public Map<ChannelId, Boolean> getEnabledChannelsMap() {
        return enabledChannelsMap;
    }

    /**
     * Channel 1 keeps the selected type, while channels 2 and 3 ignore it and get THERMISTOR and
     * PULSE_COUNTER. This matches each ChannelId's input type list. A ChannelId constant without a
     * case here reaches the default and throws LsRuntimeException.
     */
    public static PicoNode.InputType resolveInputType(ChannelId channel,
                                                      PicoNode.InputType selected) {
        PicoNode.InputType inputType;
        switch (channel) {
            case CHANNEL_1:
                inputType = selected;
                break;
            case CHANNEL_2:
                inputType = PicoNode.InputType.THERMISTOR;
                break;
            case CHANNEL_3:
                inputType = PicoNode.InputType.PULSE_COUNTER;
                break;

            default:
                throw new LsRuntimeException("Invalid channel ID");
        }
        return inputType;
    }

    public static class PicoChannelConfig {
        private final PicoNode.InputType inputType;
        private final Integer sensorWarmupMs;

        public PicoChannelConfig(PicoNode.InputType inputType, Integer sensorWarmupMs) {
            this.inputType = inputType;
            this.sensorWarmupMs = sensorWarmupMs;
        }

        /**
         * Static accessor used by build's warmup check; a null config argument throws
         * NullPointerException.
         */
        public static Integer sensorWarmupMsOf(PicoChannelConfig picoChannelConfig) {
            return picoChannelConfig.sensorWarmupMs;
        }

        public PicoNode.InputType getInputType() {
            return inputType;
        }

        public Integer getSensorWarmupMs() {
            return sensorWarmupMs;
        }

        @Override
        public String toString() {
            return new StringBuilder("PicoChannelConfig{")
                    .append("inputType=")
                    .append(inputType)
                    .append(", sensorWarmupMs=")
                    .append(sensorWarmupMs)
                    .append('}')
                    .toString();
        }
    }

    public static class PicoConfigBuilder {

        /**
         * EnumMaps keyed by ChannelId, so putting the same channel again replaces the earlier
         * value.
         */
        private Map<ChannelId, Boolean> enabledChannelsMap = new EnumMap<>(ChannelId.class);
        private final Map<ChannelId, PicoChannelConfig> channelConfigMap =
                new EnumMap<>(ChannelId.class);

        public PicoConfigBuilder putEnabledChannel(ChannelId channel, Boolean enabled) {
            enabledChannelsMap.put(channel, enabled);
            return this;
        }

        public PicoConfigBuilder putChannelConfig(ChannelId channel, PicoChannelConfig channelConfig) {
            channelConfigMap.put(channel, channelConfig);
            return this;
        }

        public PicoConfig build() {
            if (ObjectUtils.anyNull(enabledChannelsMap, channelConfigMap)) {
                throw new LsRuntimeException("EnabledChannelsMap or channelConfigMap not defined");
            }

            // Only enabled channels are checked, so a disabled channel may lack a config or exceed
            // the warmup limit. A null enabled flag throws NullPointerException on unboxing, as
            // does a null warmup in the comparison.
            enabledChannelsMap.forEach((channelId, aBoolean) -> {
                if (aBoolean) {
                    if (channelConfigMap.get(channelId) == null) {
                        throw new
                                LsInvalidConfigException(new StringBuilder("Missing Channel config for ")
                                .append(channelId.name())
                                .toString()
                        );
                    } else if (PicoChannelConfig.sensorWarmupMsOf(channelConfigMap.get(channelId)) > SENSOR_WARMUP_MAX_VALUE_MS) {
                        throw new
                                LsInvalidConfigException(new StringBuilder("Invalid sensor warmup for ")
                                .append(channelId.name())
                                .toString()
                        );
                    }
                }
            });

            // The new PicoConfig shares this builder's maps, so later puts on the same builder
            // change the built config too.
            return new
                    PicoConfig(this);
        }

        /**
         * Static read of the builder's own map, used by the PicoConfig constructor.
         */
        public static Map<ChannelId, Boolean> getEnabledChannelsMap(PicoConfigBuilder picoConfigBuilder) {
            return picoConfigBuilder.enabledChannelsMap;
        }

        public static Map<ChannelId, PicoChannelConfig> getChannelConfigMap(PicoConfigBuilder picoConfigBuilder) {
            return picoConfigBuilder.channelConfigMap;
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("PicoConfig{")
                .append("enabledChannelsMap=")
                .append(enabledChannelsMap)
                .append(", channelConfigMap=")
                .append(channelConfigMap)
                .append('}')
                .toString();
    }
}
