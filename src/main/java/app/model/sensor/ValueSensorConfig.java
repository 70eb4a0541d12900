/*
 * Named sensor config carrying one typed value. copy builds a new instance through the copy
 * constructor, which shares the same value reference rather than cloning it.
 */
package app.model.sensor;

import java.util.Objects;

public class ValueSensorConfig<T> extends NamedSensorConfig {

    public T value;

    public ValueSensorConfig(String name, Boolean enabled,
                             SensorConfigType category, T value) {
        super(name, enabled, category);
        this.value = value;
    }


    public ValueSensorConfig(ValueSensorConfig<T> other) {
        super(other);
        this.value = other.value;
    }

    @Override
    public SensorConfig2 copy() {
        return new ValueSensorConfig<T>(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check, so any subclass instance is never equal to this one.
        if (o == null || ValueSensorConfig.class != o.getClass()) return false;
        // The base check covers enabled, name and category; this method adds only the value
        // comparison.
        if (!super.equals(o)) return false;
        ValueSensorConfig<?> that = (ValueSensorConfig<?>) o;
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Mixes the base hash of enabled and name with the value's hash, so equal configs hash
        // equally.
        return Objects.hash(super.hashCode(), value);
    }
}
