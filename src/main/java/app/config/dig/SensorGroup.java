/*
 * Groups sensor entries under a name and a description; the list is stored by reference, not
 * copied.
 */
package app.config.dig;

import java.io.Serializable;
import java.util.List;

public class SensorGroup implements Serializable
{
    final public String name;
    final public List<SensorEntry> sensors;
    final public String description;

    public SensorGroup(String name, List<SensorEntry> sensors, String description)
    {
        this.name = name;
        this.sensors = sensors;
        this.description = description;
    }
}
