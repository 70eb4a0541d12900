/*
 * Holds a pico node sensor config: an input type and a channel on top of the named base config.
 * copy() duplicates it through the copy constructor. equals and hashCode cover the base fields
 * plus these two.
 */
package app.config.pico;

import com.brivano.ls.lib.nodes.pnode.PicoNode;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;

import java.util.Objects;

public class PicoConfig2 extends NamedSensorConfig
{
    public PicoNode.InputType inputType;
    public Integer channel;

    public PicoConfig2(String name, Boolean enabled, SensorConfigType configType,
                       PicoNode.InputType inputType, Integer channel)
    {
        super(name, enabled, configType);

        this.inputType = inputType;
        this.channel = channel;
    }

    public PicoConfig2(PicoConfig2 config)
    {
        super(config);

        this.inputType = config.inputType;
        this.channel = config.channel;
    }

    @Override
    public SensorConfig2 copy()
    {
        return new PicoConfig2(this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PicoConfig2 that = (PicoConfig2) o;
        // appendSuper takes the base equals result first, so any base difference makes the whole
        // comparison false.
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        builder.appendSuper(super.equals(that));
        builder.append(inputType, that.inputType);
        // Channel is a boxed Integer; EqualsBuilder compares it by content, so two nulls match.
        builder.append(channel, that.channel);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), inputType, channel);
    }
}
