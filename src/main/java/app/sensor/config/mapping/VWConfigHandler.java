/*
 * Maps a vibrating-wire node configuration to one VwConfig per channel index plus an advanced
 * entry holding the magnitude threshold, and back. toChannelMap creates channels for indices up to
 * getMaxNumChannel, each carrying its enable flag and sweep plus the config's single custom sweep
 * start, end and duration. toConfig rebuilds the library config from however many channel entries
 * the bundle holds, and reads the advanced value as the threshold. isChannelValid checks the
 * custom sweep parameters of enabled channels.
 */
package app.sensor.config.mapping;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.vw.SensorConfigVW;
import com.brivano.ls.lib.nodes.vw.VWConfig;
import com.brivano.ls.lib.nodes.vw.VWNode;

import app.model.sensor.ConfigBundle;
import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ValueSensorConfig;
import app.config.vw.VwConfig;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.Range;

public class VWConfigHandler extends SensorConfigHandler<SensorConfigVW, Float> {
    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean acceptsValue(Float f) {
        // Only a non-null value strictly greater than zero is accepted, so 0.0 and negative
        // thresholds are refused.
        return f != null && f.floatValue() > 0.0f;
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public ConfigBundle<NamedSensorConfig, ValueSensorConfig<Float>> toChannelMap(SensorConfigVW sensorConfigVW) {
        HashMap hashMap = new HashMap();
        for (int i = 0; i < sensorConfigVW.getVwConfig().getMaxNumChannel(); i++) {
            VWNode.ChannelId fromIndex = VWNode.ChannelId.fromIndex(i);
            String label = fromIndex.getLabel();
            // Start frequency, end frequency and duration are config-wide, so every channel entry
            // gets the same three values.
            VwConfig vwConfig = new VwConfig(label, sensorConfigVW.getVwConfig().getEnabledChannelsMap().get(fromIndex), SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_CHANNEL, sensorConfigVW.getVwConfig().getSweepMap().get(fromIndex), sensorConfigVW.getVwConfig().getSweepCustomStartFreqHz(), sensorConfigVW.getVwConfig().getSweepCustomEndFreqHz(), sensorConfigVW.getVwConfig().getSweepCustomDurationMs());
            hashMap.put(label, vwConfig);
        }
        // The advanced entry is enabled and holds the magnitude threshold; toConfig casts its
        // value back to Float.
        return new ConfigBundle<>(hashMap, new ValueSensorConfig(App.resources.getString(R.string.advanced_settings), Boolean.TRUE, SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_ADVANCED, sensorConfigVW.getMagnitudeThreshold()));
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public SensorConfigVW toConfig(ConfigBundle<? extends SensorConfig2, ? extends SensorConfig2> configBundle) {
        // The builder is sized by the number of channel entries, and indices 0 up to that count
        // are mapped back through fromIndex.
        int size = configBundle.configs.size();
        VWConfig.VWConfigBuilder vWConfigBuilder = new VWConfig.VWConfigBuilder(size);
        Map<String, ? extends SensorConfig2> map = configBundle.configs;
        for (int i = 0; i < size; i++) {
            VWNode.ChannelId fromIndex = VWNode.ChannelId.fromIndex(i);
            VwConfig vwConfig = (VwConfig) map.get(fromIndex.getLabel());
            if (vwConfig != null) {
                vWConfigBuilder.setEnabledChannel(fromIndex, vwConfig.enabled);
                vWConfigBuilder.setSweep(fromIndex, vwConfig.sweep);
                // Custom sweep values are set only for custom-sweep channels; since the builder
                // holds one set, a later custom channel overwrites an earlier one's values.
                if (vwConfig.sweep.equals(VWNode.Sweep.SWEEP_CUSTOM)) {
                    vWConfigBuilder.setSweepCustomStartFreqHz(vwConfig.startFrequency);
                    vWConfigBuilder.setSweepCustomEndFreqHz(vwConfig.stopFrequency);
                    // The steps field is written as the custom sweep duration in milliseconds.
                    vWConfigBuilder.setSweepCustomDurationMs(vwConfig.steps);
                }
            }
        }
        return new SensorConfigVW(vWConfigBuilder.build(), (Float) ((ValueSensorConfig) configBundle.advanced).value);
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean isChannelValid(SensorConfig2 sensorConfig2) {
        VwConfig vwConfig = (VwConfig) sensorConfig2;
        boolean valid = true;
        // Disabled channels and channels with any non-custom sweep are always valid.
        if (!vwConfig.enabled || !vwConfig.sweep.equals(VWNode.Sweep.SWEEP_CUSTOM)) {
            return true;
        }
        if (!ObjectUtils.allNotNull(vwConfig.startFrequency, vwConfig.stopFrequency, vwConfig.steps)) {
            return false;
        }
        // Range.between includes both ends, so start and stop may each be anywhere from 300 to
        // 7000.
        Range<Integer> frequencyRange = Range.between(300, 7000);
        if (!frequencyRange.contains(vwConfig.startFrequency) || !frequencyRange.contains(vwConfig.stopFrequency)) {
            valid = false;
        }
        // Start must be strictly below stop, so 500 to 500 fails even though both are in range.
        if (vwConfig.startFrequency.intValue() >= vwConfig.stopFrequency.intValue()) {
            valid = false;
        }
        // Steps must be from 1 to 1000, so 300, 7000 and 1000 passes while steps of 0 fails.
        return Range.between(1, 1000).contains(vwConfig.steps) ? valid : false;
    }
}
