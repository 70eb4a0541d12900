/*
 * Dig sensor config whose reported type is the type it was built with, kept in sensorType9 and
 * returned by getSensorType. The count passed to the base is fixed at 0.
 */
package app.config.dig;

import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;

import java.util.Objects;

/**
 * Dig config model whose sensor type is given at construction
 */
public class DigGenericConfig extends DigSensorConfig2
{
    //---------------------------------------------------------------------------------------------
    //    Fields
    //---------------------------------------------------------------------------------------------

    public DigNode.TypeOfSensor sensorType9;

    //---------------------------------------------------------------------------------------------
    //    Constructors and initialization
    //---------------------------------------------------------------------------------------------

    public DigGenericConfig(String name, String serialNumber, DigNode.TypeOfSensor typeOfSensor,
                            SensorConfigType configType)
    {
        // Count is fixed at 0; the type goes to the base as sensorType2 and is also kept below as
        // sensorType9, so the two start out equal.
        super(name, serialNumber, 0, typeOfSensor, configType);

        sensorType9 = typeOfSensor;
    }

    public DigGenericConfig(DigSensorConfig2 config)
    {
        super(config);

        // The cast requires config to be a DigGenericConfig; any other DigSensorConfig2 subtype
        // throws ClassCastException here.
        sensorType9 = ((DigGenericConfig) config).sensorType9;
    }

    /**
     * Leaves sensorType9 null, so getSensorType returns null until the field is set.
     */
    public DigGenericConfig()
    {

    }

    //---------------------------------------------------------------------------------------------
    //    Class methods
    //---------------------------------------------------------------------------------------------

    @Override
    public SensorConfig2 copy()
    {
        return new DigGenericConfig(this);
    }

    @Override
    public DigNode.TypeOfSensor getSensorType()
    {
        return sensorType9;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base checks sensorType2 and count; this method adds sensorType9.
        if (!super.equals(o)) return false;
        DigGenericConfig that = (DigGenericConfig) o;
        return sensorType9 == that.sensorType9;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), sensorType9);
    }
}
