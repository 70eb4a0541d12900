package app.config.misc;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;

import java.util.Objects;

/**
 * Threshold config for a named sensor. enabled2 holds the threshold on/off flag, kept apart from
 * the sensor's own enabled flag that goes to the base class.
 */
public class ThresholdConfig extends NamedSensorConfig
{
    public boolean enabled2;

    /**
     * Either bound may be null, and equals treats two nulls as equal. Float.equals counts NaN
     * equal to NaN and 0.0f unequal to -0.0f.
     */
    public Float minValue;
    public Float maxValue;

    /**
     * Create a threshold sensor config model
     * @param name What this threshold sensor is named
     * @param enabled <code>true</code> if this sensor is enabled, false otherwise
     * @param sensorConfigType Config type
     * @param thresholdEnabled if the threshold is set
     * @param minValue The min value
     * @param maxValue The max value
     */
    public ThresholdConfig(String name, boolean enabled, SensorConfigType sensorConfigType,
                           boolean thresholdEnabled, Float minValue, Float maxValue)
    {
        super(name, enabled, sensorConfigType);

        this.enabled2 = thresholdEnabled;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * All fields here are primitives or immutable Float, so the copy does not follow later field
     * changes on the original.
     */
    public ThresholdConfig(ThresholdConfig config)
    {
        super(config);

        this.enabled2 = config.enabled2;
        this.minValue = config.minValue;
        this.maxValue = config.maxValue;
    }

    @Override
    public SensorConfig2 copy()
    {
        return new ThresholdConfig(this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ThresholdConfig that = (ThresholdConfig) o;
        return enabled2 == that.enabled2 &&
                Objects.equals(minValue, that.minValue) &&
                Objects.equals(maxValue, that.maxValue);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), enabled2, minValue, maxValue);
    }

}
