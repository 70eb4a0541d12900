/*
 * Adds a name and a nullable enabled flag to the base sensor config, and returns the name from
 * getKey. Equality needs the same runtime class and equal enabled, name and category values. The
 * hash uses only enabled and name, which stays consistent because equal objects share both.
 */
package app.model.sensor;

import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public abstract class NamedSensorConfig extends SensorConfig2 {
    public final String name;
    public Boolean enabled;

    public NamedSensorConfig(String name, Boolean enabled, SensorConfigType category) {
        // Passing name as the base key keeps the inherited key field equal to name.
        super(name, category);
        this.name = name;
        this.enabled = enabled;
    }

    public NamedSensorConfig(NamedSensorConfig other) {
        // Only the category goes to the base, so the copy's inherited key and sensorType fields
        // stay null; getKey still works because it returns name.
        super(other.category);
        this.name = other.name;
        this.enabled = other.enabled;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NamedSensorConfig that = (NamedSensorConfig) o;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(enabled, that.enabled);
        equalsBuilder.append(name, that.name);
        equalsBuilder.append(category, that.category);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, name);
    }
}
