/*
 * Holds the settings for a GMM dig sensor: segments, channels and depth. Unlike its siblings, it
 * hands its segment count to the base as count and overrides getCount to return segments. As a
 * result, the base copy constructor takes count from segments. getSensorType always reports GMM
 * through a final field.
 */
package app.config.dig;

import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DigGmmConfig extends DigSensorConfig2 implements Serializable
{
    //---------------------------------------------------------------------------------------------
    //    Fields
    //---------------------------------------------------------------------------------------------


    public Integer segments;

    public List<Integer> channels;

    public Integer depth;

    public final DigNode.TypeOfSensor sensorType3 = DigNode.TypeOfSensor.GMM;

    public DigGmmConfig(
            String name, String serialNumber, SensorConfigType configType, Integer segments,
            DigNode.TypeOfSensor sensorType, List<Integer> channels, Integer depth)
    {
        // segments is unboxed into the base's int count, so a null segments throws
        // NullPointerException here.
        super(name, serialNumber, segments, sensorType, configType);
        this.segments = segments;
        this.channels = channels;
        this.depth = depth;
    }

    public DigGmmConfig(DigGmmConfig config)
    {
        // The base copy constructor calls config.getCount(), which returns segments here; a source
        // with segments 12 and count 5 yields a copy whose count is 12.
        super(config);

        this.segments = config.segments;
        this.channels = config.channels;
        this.depth = config.depth;
    }

    public DigGmmConfig()
    {

    }

    //---------------------------------------------------------------------------------------------
    //    Class methods
    //---------------------------------------------------------------------------------------------

    @Override
    public SensorConfig2 copy()
    {
        return new DigGmmConfig(this);
    }

    @Override
    public DigNode.TypeOfSensor getSensorType()
    {
        return sensorType3;
    }

    @Override
    public Integer getCount()
    {
        // Returns segments, not the base count field; the two can differ if either public field is
        // changed after construction.
        return segments;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DigGmmConfig that = (DigGmmConfig) o;
        return Objects.equals(channels, that.channels) &&
                Objects.equals(segments, that.segments) &&
                Objects.equals(depth, that.depth) &&
                sensorType3 == that.sensorType3;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), channels, segments, depth, sensorType3);
    }
}
