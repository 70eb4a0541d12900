/*
 * Holds a VW node sensor config: a sweep plus start frequency, stop frequency and steps.
 * fillConfig walks every config in a bundle with a ConfigCopier and overwrites each one's
 * frequencies and steps with this config's values. Equality covers the base fields plus all four.
 */
package app.config.vw;

import com.brivano.ls.lib.nodes.vw.VWNode;

import app.model.sensor.ConfigBundle;
import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ValueSensorConfig;

import java.util.Objects;

public class VwConfig extends NamedSensorConfig
{
    public VWNode.Sweep sweep;
    public Integer startFrequency;
    public Integer stopFrequency;
    public Integer steps;

    public VwConfig(String name, Boolean enabled, SensorConfigType configType, VWNode.Sweep sweep,
                    Integer startFrequency, Integer stopFrequency, Integer steps)
    {
        super(name, enabled, configType);

        this.sweep = sweep;
        this.startFrequency = startFrequency;
        this.stopFrequency = stopFrequency;
        this.steps = steps;
    }

    public VwConfig(VwConfig config)
    {
        super(config);

        this.sweep = config.sweep;
        this.startFrequency = config.startFrequency;
        this.stopFrequency = config.stopFrequency;
        this.steps = config.steps;
    }

    @Override
    public SensorConfig2 copy()
    {
        return new VwConfig(this);
    }

    @Override
    public void fillConfig(ConfigBundle<SensorConfig2, ValueSensorConfig<?>> vwConfigBundle)
    {
        // forEach passes each name and config to ConfigCopier.accept. Every config must be a
        // VwConfig, or the walk stops with ClassCastException after earlier entries have already
        // been overwritten.
        vwConfigBundle.configs.forEach(new ConfigCopier(this));
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VwConfig that = (VwConfig) o;
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        builder.appendSuper(super.equals(that));
        builder.append(sweep, that.sweep);
        builder.append(startFrequency, that.startFrequency);
        builder.append(stopFrequency, that.stopFrequency);
        builder.append(steps, that.steps);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // Field order differs from equals but the set of fields is the same, so equal configs
        // still hash equally.
        return Objects.hash(super.hashCode(), stopFrequency, sweep, steps, startFrequency);
    }
}
