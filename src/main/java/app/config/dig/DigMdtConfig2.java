/*
 * Holds the MDT dig sensor config: one sampling flag on top of the dig base, with the base count
 * fixed at 0. getSensorType always reports MDT from a final field, whatever type was passed to the
 * constructor.
 */
package app.config.dig;

import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;

import java.util.Objects;

public class DigMdtConfig2 extends DigSensorConfig2
{
    public boolean samplingEnabled;

    public final DigNode.TypeOfSensor sensorType5 = DigNode.TypeOfSensor.MDT;

    public DigMdtConfig2(String name, String serialNumber, boolean isSamplingEnabled,
                         DigNode.TypeOfSensor typeOfSensor, SensorConfigType configType)
    {
        // Count is fixed at 0; typeOfSensor only reaches the base sensorType2.
        super(name, serialNumber, 0, typeOfSensor, configType);

        this.samplingEnabled = isSamplingEnabled;
    }

    public DigMdtConfig2(DigMdtConfig2 config)
    {
        super(config);

        this.samplingEnabled = config.samplingEnabled;
    }

    /**
     * Leaves samplingEnabled false; sensorType5 is still MDT from its initializer.
     */
    public DigMdtConfig2()
    {

    }

    @Override
    public SensorConfig2 copy()
    {
        return new DigMdtConfig2(this);
    }

    @Override
    public DigNode.TypeOfSensor getSensorType()
    {
        return sensorType5;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DigMdtConfig2 that = (DigMdtConfig2) o;
        return samplingEnabled == that.samplingEnabled &&
                sensorType5 == that.sensorType5;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), sensorType5, samplingEnabled);
    }

    @Override
    public String toString()
    {
        // Prints only the type and the sampling flag; name, serial number and count do not appear.
        return "DigMdtConfigurationModel{" +
                "typeOfSensor=" + sensorType5 +
                ", isSamplingEnabled=" + samplingEnabled +
                '}';
    }
}
