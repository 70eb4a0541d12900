package app.model.sensor;

import java.util.Objects;

import n.a.a.a.g.b;

public abstract class NamedSensorConfig extends SensorConfig2 {
    public final String name;
    public Boolean enabled;

    /**
     * Both key and name receive the same string.
     */
    public NamedSensorConfig(String name, Boolean enabled, SensorConfigType category) {
        super(name, category);
        this.name = name;
        this.enabled = enabled;
    }

    public NamedSensorConfig(NamedSensorConfig other) {
        super(other.category);
        this.name = other.name;
        this.enabled = other.enabled;
    }

    /**
     * Returns name, so lookups do not depend on the base key field.
     */
    @Override
    public String getKey() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Objects compare equal only with the same runtime class.
        if (o == null || getClass() != o.getClass()) return false;
        NamedSensorConfig that = (NamedSensorConfig) o;
        b equalsBuilder = new b();
        equalsBuilder.a(enabled, that.enabled);
        equalsBuilder.a(name, that.name);
        equalsBuilder.a(category, that.category);
        return equalsBuilder.a;
    }

    @Override
    public int hashCode() {
        // Category is left out, which stays consistent with equals, since equal objects share
        // enabled and name.
        return Objects.hash(enabled, name);
    }
}
