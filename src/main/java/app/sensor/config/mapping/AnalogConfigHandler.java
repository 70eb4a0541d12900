/*
 * Converts an analog node configuration between the library's SensorConfigAnalog, which holds
 * either a volt config or a SIPI config, and a map of AnalogConfig entries keyed by channel label.
 * toChannelMap builds one entry per ChannelId, and toConfig reads them back, using the mode of the
 * CHANNEL_1 entry to choose which of the two configs to rebuild. isChannelValid checks one entry,
 * with limits that depend on the mode and on the warm-up time unit.
 */
package app.sensor.config.mapping;

import android.util.Range;

import com.brivano.ls.lib.nodes.analog.AnalogNode;
import com.brivano.ls.lib.nodes.analog.SensorConfigAnalog;
import com.brivano.ls.lib.nodes.analog.SipiConfig;
import com.brivano.ls.lib.nodes.analog.VoltConfig;

import app.model.sensor.ConfigBundle;
import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ValueSensorConfig;
import app.config.analog.AnalogConfig;

import java.util.HashMap;
import java.util.Map;

public class AnalogConfigHandler extends SensorConfigHandler<SensorConfigAnalog, Object> {
    /**
     * Every advanced value is accepted, whatever its type and even when it is null.
     */
    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean acceptsValue(Object obj) {
        return true;
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public ConfigBundle<NamedSensorConfig, ValueSensorConfig<Object>> toChannelMap(SensorConfigAnalog sensorConfigAnalog) {
        // This zero sensor count goes into every volt-mode entry, including the placeholder
        // channels in SIPI mode.
        Integer num = 0;
        HashMap hashMap = new HashMap();
        // The volt config takes precedence, so the SIPI config is ignored when both are set; when
        // neither is set the map stays empty.
        if (sensorConfigAnalog.getVoltConfig() != null) {
            for (AnalogNode.ChannelId channelId : AnalogNode.ChannelId.values()) {
                String label = channelId.getLabel();
                // A channel missing from the config map gets the default channel config, and one
                // missing from the enabled map is disabled, so every ChannelId gets an entry.
                VoltConfig.VoltChannelConfig voltChannelConfig = sensorConfigAnalog.getVoltConfig().getChannelConfigMap().getOrDefault(channelId, VoltConfig.DEFAULT_CHANNEL_CONFIG);
                boolean booleanValue = sensorConfigAnalog.getVoltConfig().getEnabledChannelsMap().getOrDefault(channelId, Boolean.FALSE).booleanValue();
                SensorConfig2.SensorConfigType sensorConfigType = SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_CHANNEL;
                AnalogNode.Mode mode = AnalogNode.Mode.MODE_VOLT;
                hashMap.put(label, new AnalogConfig(label, booleanValue, sensorConfigType, mode, voltChannelConfig.getInputType(), voltChannelConfig.getOutputPwrSupply(), new AnalogConfig.AnalogScale(voltChannelConfig.getSensorWarmupMs()), num, AnalogNode.SipiSensorType.UNIAXIAL));
            }
        } else if (sensorConfigAnalog.getSipiConfig() != null) {
            // In SIPI mode each channel first gets a disabled volt-mode placeholder built from the
            // default channel config.
            VoltConfig.VoltChannelConfig voltChannelConfig2 = VoltConfig.DEFAULT_CHANNEL_CONFIG;
            for (AnalogNode.ChannelId channelId2 : AnalogNode.ChannelId.values()) {
                String label2 = channelId2.getLabel();
                hashMap.put(label2, new AnalogConfig(label2, Boolean.FALSE, SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_CHANNEL, AnalogNode.Mode.MODE_VOLT, voltChannelConfig2.getInputType(), voltChannelConfig2.getOutputPwrSupply(), new AnalogConfig.AnalogScale(voltChannelConfig2.getSensorWarmupMs()), num, AnalogNode.SipiSensorType.UNIAXIAL));
            }
            // CHANNEL_1 is then overwritten with the SIPI entry; toConfig reads this channel's
            // mode to decide between SIPI and volt.
            String label3 = AnalogNode.ChannelId.CHANNEL_1.getLabel();
            hashMap.put(label3, new AnalogConfig(label3, Boolean.valueOf(sensorConfigAnalog.getSipiConfig().getIsEnabled()), SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_CHANNEL, AnalogNode.Mode.MODE_SIPI, voltChannelConfig2.getInputType(), voltChannelConfig2.getOutputPwrSupply(), new AnalogConfig.AnalogScale(voltChannelConfig2.getSensorWarmupMs()), sensorConfigAnalog.getSipiConfig().getNumberOfSensors(), sensorConfigAnalog.getSipiConfig().getSensorType()));
        }
        // There is no advanced entry for analog nodes, so the second bundle slot is null.
        return new ConfigBundle<>(hashMap, null);
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public SensorConfigAnalog toConfig(ConfigBundle<? extends SensorConfig2, ? extends SensorConfig2> configBundle) {
        VoltConfig voltConfig;
        SipiConfig sipiConfig;
        Map<String, ? extends SensorConfig2> map = configBundle.configs;
        // CHANNEL_1 must be present, since its fields are read without a null check; the config
        // that is not rebuilt stays null.
        AnalogConfig analogConfig = (AnalogConfig) map.get(AnalogNode.ChannelId.CHANNEL_1.getLabel());
        if (analogConfig.mode.equals(AnalogNode.Mode.MODE_SIPI)) {
            SipiConfig.SipiConfigBuilder sipiConfigBuilder = new SipiConfig.SipiConfigBuilder();
            sipiConfigBuilder.setEnabled(analogConfig.enabled);
            // sampleRate is read as the SIPI sensor count, the slot toChannelMap fills from
            // getNumberOfSensors.
            sipiConfigBuilder.setNumberOfSensors(analogConfig.sampleRate);
            sipiConfigBuilder.setSensorType(analogConfig.sipiSensorType);
            sipiConfig = sipiConfigBuilder.build();
            voltConfig = null;
        } else {
            VoltConfig.VoltConfigBuilder voltConfigBuilder = new VoltConfig.VoltConfigBuilder();
            AnalogNode.ChannelId[] values = AnalogNode.ChannelId.values();
            // Only the first four ChannelId values are read; entries that are absent or not
            // AnalogConfig are not passed to the builder.
            for (int i = 0; i < 4; i++) {
                AnalogNode.ChannelId channelId = values[i];
                SensorConfig2 sensorConfig2 = map.get(channelId.getLabel());
                if (sensorConfig2 instanceof AnalogConfig) {
                    AnalogConfig analogConfig2 = (AnalogConfig) sensorConfig2;
                    voltConfigBuilder.setChannelEnabled(channelId, analogConfig2.enabled);
                    AnalogNode.InputType inputType = analogConfig2.inputType;
                    AnalogNode.OutputPwrSupply outputPwrSupply = analogConfig2.pwrSupply;
                    AnalogConfig.AnalogScale analogScale = analogConfig2.timing;
                    AnalogConfig.AnalogTimeUnit analogTimeUnit = analogScale.unit;
                    AnalogConfig.AnalogTimeUnit analogTimeUnit2 = AnalogConfig.AnalogTimeUnit.MS;
                    int warmup = analogScale.value;
                    // the builder expects milliseconds
                    if (analogTimeUnit != analogTimeUnit2) {
                        // Any unit other than MS is scaled by 1000, so a value of 5 becomes 5000;
                        // MS values pass through unchanged.
                        warmup *= 1000;
                    }
                    voltConfigBuilder.addChannelConfig(channelId, new VoltConfig.VoltChannelConfig(inputType, outputPwrSupply, Integer.valueOf(warmup)));
                }
            }
            voltConfig = voltConfigBuilder.build();
            sipiConfig = null;
        }
        return new SensorConfigAnalog(voltConfig, sipiConfig);
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean isChannelValid(SensorConfig2 sensorConfig2) {
        int i;
        AnalogConfig analogConfig = (AnalogConfig) sensorConfig2;
        boolean valid = true;
        // Disabled channels are always valid.
        if (analogConfig.enabled) {
            if (analogConfig.mode.equals(AnalogNode.Mode.MODE_VOLT)) {
                if (analogConfig.timing.unit.equals(AnalogConfig.AnalogTimeUnit.MS)) {
                    // The warm-up upper bound is 65000 for MS and 511 for any other unit; the
                    // Range includes both ends, so 70000 in MS or 600 in the other unit fails.
                    i = 65000;
                } else {
                    i = 511;
                }
                boolean contains = new Range(0, Integer.valueOf(i)).contains(analogConfig.timing.value);
                // A volt channel passes only if its input type allows configuring the power supply
                // or the supply is _0V, and its warm-up is also in range.
                if (analogConfig.inputType.isConfPowerSupply() || analogConfig.pwrSupply.equals(AnalogNode.OutputPwrSupply._0V)) {
                    valid = contains;
                } else {
                    valid = false;
                }
            } else if (analogConfig.sampleRate.intValue() == 0) {
                valid = false;
            }
        }
        return valid;
    }
}
