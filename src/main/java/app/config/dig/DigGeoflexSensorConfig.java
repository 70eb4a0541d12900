/*
 * Holds the settings for a GeoFlex dig sensor: a channel list, a GeoFlex model, a depth and three
 * flags. The segments value is not passed in but comes from the model's data wait time. Both
 * constructors that take data recompute segments from the model, so they need a non-null model.
 * getSensorType reports sensorType4, which starts as DGSI_GEOFLEX whatever type the base receives.
 */
package app.config.dig;

import com.brivano.ls.lib.nodes.dig.DigGeoFlexConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;

import java.util.List;
import java.util.Objects;

/**
 * Config model corresponding to {@link DigNode.TypeOfSensor#DGSI_GEOFLEX}
 */
public class DigGeoflexSensorConfig extends DigSensorConfig2
{
    //---------------------------------------------------------------------------------------------
    //    Fields
    //---------------------------------------------------------------------------------------------

    public List<Integer> channels;

    /**
     * Source of segments: both data constructors read getDataWaitTime from it, so a null model
     * throws NullPointerException there.
     */
    public DigGeoFlexConfig.GeoflexModel model;

    /**
     * Derived from model.getDataWaitTime(), not passed in; the base count is still 0.
     */
    public int segments;

    public int depth;

    public boolean flagL;

    public boolean flagM;

    public boolean flagN;

    /**
     * This field is not final and is copied by the copy constructor.
     * getSensorType returns this field, not the sensorType passed to the constructor, which only
     * sets the base sensorType2.
     */
    public DigNode.TypeOfSensor sensorType4 = DigNode.TypeOfSensor.DGSI_GEOFLEX;

    //---------------------------------------------------------------------------------------------
    //    Constructors
    //---------------------------------------------------------------------------------------------

    public DigGeoflexSensorConfig(
            String name,
            String serialNumber,
            List<Integer> channels,
            DigGeoFlexConfig.GeoflexModel model,
            int depth,
            boolean flagL,
            boolean flagM,
            boolean flagN,
            DigNode.TypeOfSensor sensorType,
            SensorConfigType configType)
    {
        // The base count is fixed at 0 regardless of the segments value set below.
        super(name, serialNumber, 0, sensorType, configType);

        // The list is stored by reference, so later changes to the caller's list show up here and
        // in every copy.
        this.channels = channels;
        this.model = model;
        this.segments = model.getDataWaitTime();
        this.depth = depth;

        this.flagL = flagL;
        this.flagM = flagM;

        this.flagN = flagN;
    }

    public DigGeoflexSensorConfig(DigGeoflexSensorConfig digGeoflexSensorConfig)
    {
        super(digGeoflexSensorConfig);

        channels = digGeoflexSensorConfig.channels;
        model = digGeoflexSensorConfig.model;
        // Recomputed from the source's model rather than copied, so a segments value changed by
        // hand on the source is not carried over.
        segments = digGeoflexSensorConfig.model.getDataWaitTime();
        depth = digGeoflexSensorConfig.depth;

        flagL = digGeoflexSensorConfig.flagL;
        flagM = digGeoflexSensorConfig.flagM;

        flagN = digGeoflexSensorConfig.flagN;
        sensorType4 = digGeoflexSensorConfig.sensorType4;
    }

    /**
     * Leaves model null and segments 0; copying such an instance throws NullPointerException at
     * the getDataWaitTime call.
     */
    public DigGeoflexSensorConfig()
    {

    }

    //---------------------------------------------------------------------------------------------
    //    Class methods
    //---------------------------------------------------------------------------------------------

    @Override
    public SensorConfig2 copy()
    {
        return new DigGeoflexSensorConfig(this);
    }

    @Override
    public DigNode.TypeOfSensor getSensorType()
    {
        return sensorType4;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DigGeoflexSensorConfig that = (DigGeoflexSensorConfig) o;
        // Compares primitives by value, model and sensorType4 by identity, and channels by list
        // content via Objects.equals, which also treats two null lists as equal.
        return segments == that.segments &&
                depth == that.depth &&
                flagL == that.flagL &&
                flagM == that.flagM &&
                flagN == that.flagN &&
                Objects.equals(channels, that.channels) &&
                model == that.model &&
                sensorType4 == that.sensorType4;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), channels, model, segments, depth, flagL, flagM, flagN,
                sensorType4);
    }
}
