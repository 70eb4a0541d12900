/*
 * Abstract base for sensor configs: a string key, a category from the nested enum, and an optional
 * digital sensor type. Subclasses must implement copy. They may override fillConfig, which does
 * nothing here and takes a bundle of configs with an advanced value config. getKey returns the key
 * field unless a subclass overrides it.
 */
package app.model.sensor;

import com.brivano.ls.lib.nodes.dig.DigNode;

public abstract class SensorConfig2 {

    public String key;
    public SensorConfigType category;
    public DigNode.TypeOfSensor sensorType;

    public enum SensorConfigType {SENSOR_CONFIG_TYPE_CHANNEL,
        SENSOR_CONFIG_TYPE_ADVANCED, SENSOR_CONFIG_DIGITAL}

    /**
     * Leaves key, category and sensorType all null.
     */
    public SensorConfig2() {
    }

    public SensorConfig2(String key, SensorConfigType category) {
        this.key = key;
        this.category = category;
    }

    /**
     * Leaves key and sensorType null; only the category is set.
     */
    public SensorConfig2(SensorConfigType category) {
        this.category = category;
    }

    public SensorConfig2(String key, SensorConfigType category, DigNode.TypeOfSensor typeOfSensor) {
        this.key = key;
        this.category = category;
        this.sensorType = typeOfSensor;
    }

    public String getKey() {
        return key;
    }

    public void fillConfig(ConfigBundle<SensorConfig2, ValueSensorConfig<?>> config) {
    }

    public abstract SensorConfig2 copy();

    public DigNode.TypeOfSensor getSensorType() {
        return sensorType;
    }

    /**
     * Copy constructor: copies the key, category and sensor type.
     */
    public SensorConfig2(SensorConfig2 other) {
        key = other.key;
        category = other.category;
        // Reads the type through getSensorType, so a subclass override of that getter decides the
        // copied value.
        sensorType = other.getSensorType();
    }
}
