/*
 * Maps a Pico node configuration to one PicoConfig2 entry per ChannelId, keyed by channel label,
 * and back. toChannelMap derives every channel's input type from CHANNEL_1's configured type
 * through PicoConfig.resolveInputType, and toConfig writes each entry's enabled flag, input type
 * and channel value into the library builder. isChannelValid checks that an enabled channel has an
 * input type and, for types with a warm-up, a value within range.
 */
package app.sensor.config.mapping;

import com.brivano.ls.lib.nodes.pnode.PicoConfig;
import com.brivano.ls.lib.nodes.pnode.PicoNode;
import com.brivano.ls.lib.nodes.pnode.SensorConfigPico;

import app.model.sensor.ConfigBundle;
import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ValueSensorConfig;
import app.config.pico.PicoConfig2;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class PicoConfigHandler extends SensorConfigHandler<SensorConfigPico, Object> {
    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean acceptsValue(Object obj) {
        // Every advanced value is accepted, including null.
        return true;
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public ConfigBundle<NamedSensorConfig, ValueSensorConfig<Object>> toChannelMap(SensorConfigPico sensorConfigPico) {
        HashMap hashMap = new HashMap();
        PicoConfig picoConfig = sensorConfigPico.getPicoConfig();
        // CHANNEL_1's input type is the basis for all channels; when CHANNEL_1 has no config the
        // default channel config's type is used.
        PicoNode.InputType inputType = Optional.ofNullable(picoConfig.getChannelConfigMap().get(PicoNode.ChannelId.CHANNEL_1)).map(PicoConfig.PicoChannelConfig::getInputType).orElse(PicoConfig.DEFAULT_CHANNEL_CONFIG.getInputType());
        for (PicoNode.ChannelId channelId : PicoNode.ChannelId.values()) {
            String label = channelId.getLabel();
            // A channel missing from the enabled map is treated as disabled.
            boolean booleanValue = picoConfig.getEnabledChannelsMap().getOrDefault(channelId, Boolean.FALSE).booleanValue();
            PicoNode.InputType resolveInputType = PicoConfig.resolveInputType(channelId, inputType);
            // The warm-up time comes from the channel's own config, or 0 when the channel has
            // none.
            hashMap.put(label, new PicoConfig2(label, Boolean.valueOf(booleanValue), SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_CHANNEL, resolveInputType, Optional.ofNullable(picoConfig.getChannelConfigMap().get(channelId)).map(PicoConfig.PicoChannelConfig::getSensorWarmupMs).orElse(0)));
        }
        return new ConfigBundle<>(hashMap, null);
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public SensorConfigPico toConfig(ConfigBundle<? extends SensorConfig2, ? extends SensorConfig2> configBundle) {
        Map<String, ? extends SensorConfig2> map = configBundle.configs;
        PicoConfig.PicoConfigBuilder picoConfigBuilder = new PicoConfig.PicoConfigBuilder();
        for (PicoNode.ChannelId channelId : PicoNode.ChannelId.values()) {
            // Every ChannelId needs an entry in the map, since enabled is read without a null
            // check.
            PicoConfig2 picoConfig2 = (PicoConfig2) map.get(channelId.getLabel());
            picoConfigBuilder.putEnabledChannel(channelId, picoConfig2.enabled);
            picoConfigBuilder.putChannelConfig(channelId, new PicoConfig.PicoChannelConfig(picoConfig2.inputType, picoConfig2.channel));
        }
        return new SensorConfigPico(picoConfigBuilder.build());
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean isChannelValid(SensorConfig2 sensorConfig2) {
        PicoConfig2 picoConfig2 = (PicoConfig2) sensorConfig2;
        // Disabled channels are always valid.
        if (picoConfig2.enabled) {
            PicoNode.InputType inputType = picoConfig2.inputType;
            if (inputType == null) {
                return false;
            }
            // For input types with a warm-up, the channel value must be set and at most 65000, so
            // 65000 passes and 65001 fails.
            if (inputType.hasWarmup() && (picoConfig2.channel == null || picoConfig2.channel.intValue() > 65000)) {
                return false;
            }
        }
        return true;
    }
}
