/*
 * Holds the legacy Sisgeo dig sensor config: a channel list and four integer settings, with the
 * base count fixed at 0. The reported type is the final constant SISGEO_LEGACY, whatever type was
 * passed to the constructor, which reaches only the base sensorType2. Copies share the channel
 * list, and equality adds the four settings and the list contents to the base comparison.
 */
package app.config.dig;

import com.brivano.ls.lib.nodes.dig.DigNode;

import app.model.sensor.SensorConfig2;

import java.util.List;
import java.util.Objects;

public class DigSisgeoLegacyConfig extends DigSensorConfig2
{
    //---------------------------------------------------------------------------------------------
    //    Fields
    //---------------------------------------------------------------------------------------------

    public int firstSetting;

    public int secondSetting;

    public List<Integer> channels;

    public int thirdSetting;

    public int fourthSetting;

    public final DigNode.TypeOfSensor sensorType7 = DigNode.TypeOfSensor.SISGEO_LEGACY;

    //---------------------------------------------------------------------------------------------
    //    Constructors and initialization
    //---------------------------------------------------------------------------------------------

    public DigSisgeoLegacyConfig(String name, String serialNumber, List<Integer> channels,
                                 int firstSetting, int secondSetting, int thirdSetting, int fourthSetting,
                                 DigNode.TypeOfSensor type, SensorConfigType configType)
    {
        // Count is fixed at 0 no matter how many channels are given.
        super(name, serialNumber, 0, type, configType);

        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
        this.channels = channels;
        this.thirdSetting = thirdSetting;
        this.fourthSetting = fourthSetting;
    }

    public DigSisgeoLegacyConfig(DigSisgeoLegacyConfig config)
    {
        super(config);

        this.firstSetting = config.firstSetting;
        this.secondSetting = config.secondSetting;
        // Copies the list reference, so both configs see later edits to the same list.
        this.channels = config.channels;
        this.thirdSetting = config.thirdSetting;
        this.fourthSetting = config.fourthSetting;
    }

    /**
     * Leaves channels null and all four settings 0.
     */
    public DigSisgeoLegacyConfig()
    {

    }

    //---------------------------------------------------------------------------------------------
    //    Class methods
    //---------------------------------------------------------------------------------------------

    @Override
    public SensorConfig2 copy()
    {
        return new DigSisgeoLegacyConfig(this);
    }

    @Override
    public DigNode.TypeOfSensor getSensorType()
    {
        return sensorType7;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DigSisgeoLegacyConfig that = (DigSisgeoLegacyConfig) o;
        // The four settings compare as ints. channels.equals needs this config's list to be
        // non-null and compares elements in order, so [1, 2] and [2, 1] are unequal.
        return firstSetting == that.firstSetting &&
                secondSetting == that.secondSetting &&
                thirdSetting == that.thirdSetting &&
                fourthSetting == that.fourthSetting &&
                channels.equals(that.channels);
    }

    @Override
    public int hashCode()
    {
        // Hashes the base hash first, then the same settings and list that equals compares;
        // sensorType7 is the same constant in every instance.
        return Objects.hash(super.hashCode(), firstSetting, secondSetting, thirdSetting, fourthSetting, channels);
    }
}
