/*
 * Holds the settings for an analog sensor on top of the named base config: mode, input type, power
 * supply, sample rate, SiPi sensor type and a timing value held as an AnalogScale. The copy
 * constructor backs copy(). equals and hashCode cover the base fields plus these six, so a fresh
 * copy compares equal to its source until one of them changes.
 */
package app.config.analog;

import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;

import java.util.Objects;

public class AnalogConfig extends NamedSensorConfig
{
    /**
     * Pairs a time value with its unit; both fields are final, so an instance cannot change after
     * construction.
     */
    public static class AnalogScale
    {
        public final AnalogTimeUnit unit;
        public final Integer value;

        /**
         * The comparison unboxes milliseconds, so a null argument throws NullPointerException.
         */
        public AnalogScale(Integer milliseconds)
        {
            // From 65000 ms on the value is kept in seconds
            if (milliseconds >= 65000)
            {
                // Integer division truncates: 70500 ms becomes value 70 with unit SEC and loses
                // the 500 ms, while 64999 ms stays 64999 with unit MS.
                value = (milliseconds / 1000);
                unit = AnalogTimeUnit.SEC;
            }
            else
            {
                value = milliseconds;
                unit = AnalogTimeUnit.MS;
            }
        }

        public AnalogScale(AnalogTimeUnit unit, Integer value)
        {
            this.unit = unit;
            this.value = value;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AnalogScale that = (AnalogScale) o;
            // Compares the enum unit by identity and the boxed value by content, so new
            // AnalogScale(65000) equals new AnalogScale(SEC, 65) but not new AnalogScale(MS,
            // 65000).
            return unit == that.unit && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(unit, value);
        }
    }

    /**
     * Time unit of an {@link AnalogScale}
     */
    public enum AnalogTimeUnit
    {
        /**
         * Each constant carries its unit symbol; label is public and not final, so code elsewhere
         * can reassign it for every user of that constant.
         */
        SEC("s"), MS("ms");

        /**
         * The unit symbol
         */
        public String label;

        AnalogTimeUnit(String label)
        {
            this.label = label;
        }
    }

    public AnalogNode.Mode mode;
    public AnalogNode.InputType inputType;
    public AnalogNode.OutputPwrSupply pwrSupply;
    public AnalogScale timing;
    public Integer sampleRate;
    public AnalogNode.SipiSensorType sipiSensorType;

    public AnalogConfig(String name, Boolean enabled, SensorConfigType configType, AnalogNode.Mode mode,
                        AnalogNode.InputType inputType, AnalogNode.OutputPwrSupply pwrSupply, AnalogScale timing,
                        Integer sampleRate, AnalogNode.SipiSensorType sipiSensorType)
    {
        super(name, enabled, configType);

        this.mode = mode;
        this.inputType = inputType;
        this.pwrSupply = pwrSupply;
        this.timing = timing;
        this.sampleRate = sampleRate;
        this.sipiSensorType = sipiSensorType;
    }

    /**
     * Copies field references, so both configs share one AnalogScale; its fields are final, so
     * neither config can change the other's timing through it.
     */
    public AnalogConfig(AnalogConfig config)
    {
        super(config);

        this.mode = config.mode;
        this.inputType = config.inputType;
        this.pwrSupply = config.pwrSupply;
        this.timing = config.timing;
        this.sampleRate = config.sampleRate;
        this.sipiSensorType = config.sipiSensorType;
    }

    @Override
    public SensorConfig2 copy()
    {
        return new AnalogConfig(this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnalogConfig that = (AnalogConfig) o;

        // appendSuper folds in the base class's equals result, so configs with equal analog fields
        // but different base fields are unequal.
        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();
        builder.appendSuper(super.equals(that));
        builder.append(mode, that.mode);
        builder.append(inputType, that.inputType);
        builder.append(pwrSupply, that.pwrSupply);
        builder.append(timing, that.timing);
        builder.append(sampleRate, that.sampleRate);
        builder.append(sipiSensorType, that.sipiSensorType);
        return builder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // Hashes the same six fields that equals compares, plus the base hash, so equal configs
        // get equal hash codes.
        return Objects.hash(super.hashCode(), mode, inputType, pwrSupply, timing, sampleRate,
                sipiSensorType);
    }
}
