/*
 * Holds the Measurand dig sensor config: a segment count and a protocol, with the base count fixed
 * at 0. Every constructor sets the final sensorType6 to MEASURAND_SAAV. getSensorType therefore
 * reports that type whatever type was passed in, since the passed type reaches only the base
 * sensorType2. Equality and hashing add the segment count and protocol to the base's type and
 * count.
 */
package app.config.dig;

import com.brivano.ls.lib.nodes.dig.DigMeasurandConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;

import java.util.Objects;

public class DigMeasurandSensorConfig extends DigSensorConfig2
{
    //---------------------------------------------------------------------------------------------
    //    Fields
    //---------------------------------------------------------------------------------------------

    public Integer numOfSegments;

    public DigMeasurandConfig.MeasurandProtocol protocol;

    /**
     * Final and assigned MEASURAND_SAAV in all three constructors, as Java requires each
     * constructor to assign it exactly once.
     */
    public final DigNode.TypeOfSensor sensorType6;

    //---------------------------------------------------------------------------------------------
    //    Constructors and initialization
    //---------------------------------------------------------------------------------------------

    public DigMeasurandSensorConfig(String name, String serialNumber, Integer numberOfSegments,
                                    DigMeasurandConfig.MeasurandProtocol protocol, DigNode.TypeOfSensor sensorType,
                                    SensorConfigType configType)
    {
        super(name, serialNumber, 0, sensorType, configType);

        sensorType6 = DigNode.TypeOfSensor.MEASURAND_SAAV;

        numOfSegments = numberOfSegments;
        this.protocol = protocol;
    }

    public DigMeasurandSensorConfig(DigMeasurandSensorConfig config)
    {
        super(config);

        this.sensorType6 = DigNode.TypeOfSensor.MEASURAND_SAAV;

        // getSegments unboxes numOfSegments to int and the result is boxed again here, so a source
        // with null numOfSegments throws NullPointerException.
        this.numOfSegments = config.getSegments();
        this.protocol = config.protocol;
    }

    /**
     * Leaves numOfSegments and protocol null; copying such an instance fails in getSegments.
     */
    public DigMeasurandSensorConfig()
    {
        this.sensorType6 = DigNode.TypeOfSensor.MEASURAND_SAAV;
    }

    //---------------------------------------------------------------------------------------------
    //    Class methods
    //---------------------------------------------------------------------------------------------

    @Override
    public SensorConfig2 copy()
    {
        return new DigMeasurandSensorConfig(this);
    }

    @Override
    public DigNode.TypeOfSensor getSensorType()
    {
        return sensorType6;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DigMeasurandSensorConfig that = (DigMeasurandSensorConfig) o;
        // Compares the boxed count by content via Objects.equals, so null matches null, and
        // compares protocol by identity.
        return Objects.equals(numOfSegments, that.numOfSegments) &&
                protocol == that.protocol;
    }

    /**
     * Unboxes the Integer field, so it requires numOfSegments to be non-null.
     */
    public int getSegments()
    {
        return numOfSegments;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), numOfSegments, protocol);
    }

    @Override
    public String toString()
    {
        return "DigMeasurandConfigurationModel{" +
                "numOfSegments=" + numOfSegments +
                ", protocol=" + protocol +
                ", typeOfSensor=" + sensorType6 +
                '}';
    }
}
