/*
 * Abstract base for dig sensor configs that adds a serial number, a sensor type and a count to the
 * shared sensor config. The copy constructor reads count through getCount, which subclasses may
 * override. Equality rests on sensorType2 and count alone, and hashCode hashes the same two
 * fields.
 */
package app.config.dig;

import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;

import java.io.Serializable;
import java.util.Objects;

public abstract class DigSensorConfig2 extends SensorConfig2 implements Serializable
{
    public String serialNumber;
    public DigNode.TypeOfSensor sensorType2;
    public Integer count;

    //---------------------------------------------------------------------------------------------
    //    Constructors and initialization
    //---------------------------------------------------------------------------------------------

    public DigSensorConfig2(String name, String serialNumber, int count, DigNode.TypeOfSensor typeOfSensor,
                            SensorConfigType configType)
    {
        // The type goes both to the parent constructor and to sensorType2 below.
        super(name, configType, typeOfSensor);

        this.serialNumber = serialNumber;
        this.sensorType2 = typeOfSensor;
        // Autoboxes the int into the Integer field; every subclass shown except the GMM one passes
        // 0.
        this.count = count;
    }

    public DigSensorConfig2()
    {
    }

    public DigSensorConfig2(DigSensorConfig2 config)
    {
        super(config);

        this.serialNumber = config.serialNumber;
        this.sensorType2 = config.sensorType2;
        // Calls the overridable getCount, so a subclass that returns its own segment field decides
        // the copied count.
        this.count = config.getCount();
    }

    public Integer getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DigSensorConfig2 that = (DigSensorConfig2) o;
        // Compares the type by identity and the boxed count by content, so two null counts match.
        return sensorType2 == that.sensorType2 &&
                Objects.equals(count, that.count);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(sensorType2, count);
    }
}
