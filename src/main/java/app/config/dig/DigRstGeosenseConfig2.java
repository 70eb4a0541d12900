/*
 * Holds the RST GeoSense dig sensor config: channels, a string protocol and an enabled flag, with
 * the base count fixed at 0. It does not override getSensorType, so any sensor type it reports
 * comes from a parent class.
 */
package app.config.dig;

import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigRstGeosenseConfig;

import app.model.sensor.SensorConfig2;

import java.util.List;
import java.util.Objects;

public class DigRstGeosenseConfig2 extends DigSensorConfig2
{
    public List<Integer> channels;
    public DigRstGeosenseConfig.StringProtocol stringProtocol;
    public boolean enabled;

    public DigRstGeosenseConfig2(String name, String serialNumber, List<Integer> channels,
                                 DigRstGeosenseConfig.StringProtocol stringProtocol, boolean enabled,
                                 DigNode.TypeOfSensor typeOfSensor, SensorConfigType configType)
    {
        // Count is fixed at 0; typeOfSensor is handed to the base.
        super(name, serialNumber, 0, typeOfSensor, configType);

        this.channels = channels;
        this.stringProtocol = stringProtocol;
        this.enabled = enabled;
    }

    public DigRstGeosenseConfig2(DigRstGeosenseConfig2 config)
    {
        super(config);

        // The channel list reference is shared with the source, so changing one list's contents
        // changes the other's.
        this.channels = config.channels;
        this.stringProtocol = config.stringProtocol;
        this.enabled = config.enabled;
    }

    public DigRstGeosenseConfig2()
    {

    }

    @Override
    public SensorConfig2 copy()
    {
        return new DigRstGeosenseConfig2(this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DigRstGeosenseConfig2 that = (DigRstGeosenseConfig2) o;
        // channels.equals is called on this config's list directly, so that list must be non-null.
        // The other side may be null, in which case the configs compare unequal.
        return enabled == that.enabled &&
                channels.equals(that.channels) &&
                stringProtocol == that.stringProtocol;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), channels, stringProtocol, enabled);
    }
}
