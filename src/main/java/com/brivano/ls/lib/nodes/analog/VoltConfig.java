/*
 * Holds an analog voltage node's configuration as two maps keyed by ChannelId: one says whether
 * each channel is enabled, and one holds that channel's input type, output power supply and sensor
 * warm-up. Instances are created only through VoltConfigBuilder. Its build() checks every enabled
 * channel against its entry in the config map before calling the private constructor. The built
 * object keeps the builder's map instances rather than copies of them.
 */
package com.brivano.ls.lib.nodes.analog;

import com.brivano.ls.lib.exceptions.LsInvalidConfigException;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.analog.AnalogNode.ChannelId;
import com.brivano.ls.lib.nodes.analog.AnalogNode.InputType;
import com.brivano.ls.lib.nodes.analog.AnalogNode.OutputPwrSupply;

import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

public class VoltConfig {

    /**
     * This config passes every check in build() for any input type, because its warm-up is 0 and
     * its supply is _0V.
     */
    public static final VoltChannelConfig DEFAULT_CHANNEL_CONFIG =
            new VoltChannelConfig(InputType.VOLTAGE, OutputPwrSupply._0V, 0);
    /**
     * build() rejects an enabled channel whose warm-up is greater than this value, so 511000 is
     * accepted and 511001 is not. Disabled channels are never compared against it.
     */
    public static final int SENSOR_WARMUP_MAX_VALUE_MS = 511000;
    private final Map<ChannelId, Boolean> enabledChannelsMap;
    private final Map<ChannelId, VoltChannelConfig> channelConfigMap;

    /**
     * Private, so the only way to get an instance is VoltConfigBuilder.build(), which runs the
     * validation first.
     */
    private VoltConfig(VoltConfigBuilder builder) {
        this.enabledChannelsMap = builder.enabledChannelsMap;
        this.channelConfigMap = builder.channelConfigMap;
    }

    public Map<ChannelId, VoltChannelConfig> getChannelConfigMap() {
        return channelConfigMap;
    }

    public Map<ChannelId, Boolean> getEnabledChannelsMap() {
        return enabledChannelsMap;
    }

    @Override
    public String toString() {
        return "VoltConfig{" +
                "enabledChannelsMap=" + enabledChannelsMap +
                ", channelConfigMap=" + channelConfigMap +
                '}';
    }

    public static class VoltChannelConfig {
        private final InputType inputType;
        private final OutputPwrSupply outputPwrSupply;
        /**
         * This is a boxed Integer, but build() compares it numerically. A null warm-up on an
         * enabled channel therefore fails there with a NullPointerException rather than an
         * LsInvalidConfigException.
         */
        private final Integer sensorWarmupMs;

        public VoltChannelConfig(InputType inputType,
                                 OutputPwrSupply outputPwrSupply,
                                 Integer sensorWarmupMs) {
            this.inputType = inputType;
            this.outputPwrSupply = outputPwrSupply;
            this.sensorWarmupMs = sensorWarmupMs;
        }

        public InputType getInputType() {
            return inputType;
        }

        public OutputPwrSupply getOutputPwrSupply() {
            return outputPwrSupply;
        }

        public Integer getSensorWarmupMs() {
            return sensorWarmupMs;
        }

        @Override
        public String toString() {
            return "VoltChannelConfig{" +
                    "inputType=" + inputType +
                    ", outputPwrSupply=" + outputPwrSupply +
                    ", sensorWarmupMs=" + sensorWarmupMs +
                    '}';
        }
    }

    public static class VoltConfigBuilder {
        private Map<ChannelId, Boolean> enabledChannelsMap = new EnumMap<>(ChannelId.class);
        private final Map<ChannelId, VoltChannelConfig> channelConfigMap = new EnumMap<>(ChannelId.class);

        /**
         * Channels never set here, or set to false, skip all validation in build(). A null flag is
         * unboxed by the `if (v)` in build() and throws a NullPointerException.
         */
        public VoltConfigBuilder setChannelEnabled(ChannelId channel, Boolean enabled){
            enabledChannelsMap.put(channel, enabled);
            return this;
        }

        /**
         * A later call for the same channel replaces the earlier config. Configs may be added for
         * disabled channels, and build() does not check them.
         */
        public VoltConfigBuilder addChannelConfig(ChannelId channel, VoltConfig.VoltChannelConfig config) {
            channelConfigMap.put(channel, config);
            return this;
        }

        /**
         * For each enabled channel, build() applies these checks in order: a config must exist,
         * warm-up must not exceed SENSOR_WARMUP_MAX_VALUE_MS, and warm-up must be 0 unless the
         * input type reports isWarmup(). Last, the supply must be _0V unless the type reports
         * isConfPowerSupply(). For example, an enabled channel with warm-up 600000 fails on the
         * second check.
         */
        public VoltConfig build() {
            if (ObjectUtils.anyNull(enabledChannelsMap, channelConfigMap)) {
                throw new LsRuntimeException("EnabledChannelsMap or channelConfigMap not defined");
            }

            // EnumMap iterates in ChannelId declaration order, so when several channels are
            // invalid, the exception names the first of them.
            enabledChannelsMap.forEach((k,v) -> {
                if(v){
                    VoltChannelConfig config = channelConfigMap.get(k);

                    if (config ==null){
                        throw new LsInvalidConfigException("Missing Channel config for " + k.name());
                    }

                    if (config.getSensorWarmupMs() > SENSOR_WARMUP_MAX_VALUE_MS){
                        throw new LsInvalidConfigException("Invalid sensor warmup for " + k.name());
                    }

                    if (!config.getInputType().isWarmup() && config.getSensorWarmupMs() != 0){
                        throw new LsInvalidConfigException("Sensor warmup for " + k.name() + " must be 0");
                    }

                    if (!config.getInputType().isConfPowerSupply() && !config.getOutputPwrSupply().equals(OutputPwrSupply._0V)){
                        throw new LsInvalidConfigException("Output power for " + k.name() + " must be 0V");
                    }
                }
            });


            return new VoltConfig(this);
        }

    }
}
