/*
 * Describes one selectable dig sensor: a name, an id, its config, its sensor type and a provider
 * for its fragment.
 */
package app.config.dig;

import com.brivano.ls.lib.nodes.dig.DigNode;

import java.io.Serializable;

public class SensorEntry implements Serializable {
    final public String name;
    final public String id;
    final public DigSensorConfig2 config;
    final public DigNode.TypeOfSensor sensorType;

    /**
     * transient, so the provider is not serialized and is null on an entry restored by Java
     * deserialization.
     */
    final public transient FragmentProvider fragmentProvider;

    public SensorEntry(String name, String id, DigSensorConfig2 config, FragmentProvider fragmentProvider,
                       DigNode.TypeOfSensor sensorType) {
        this.name = name;
        this.id = id;
        this.config = config;
        this.fragmentProvider = fragmentProvider;
        this.sensorType = sensorType;
    }


}
