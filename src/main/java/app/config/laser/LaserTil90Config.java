package app.config.laser;

import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;

import java.util.Map;
import java.util.Objects;

/**
 * Model that stores the configuration corresponding to a Laser + Tilt node (LTIL)
 */
public class LaserTil90Config extends NamedSensorConfig
{
    public boolean laserEnabled;
    public boolean tiltEnabled;
    /**
     * Keyed by tilt channel. It may be null, because equals, hashCode and toString all accept null
     * here.
     */
    public Map<LaserTil90Node.TiltChannels, Boolean> enabledTiltChannels;

    /**
     * Laser+Tilt model for storing SensorConfig data.
     * @param name Sensor name.
     * @param enabled Whether the sensor is enabled or not.
     * @param configType The config type.
     * @param isLaserEnabled If the laser of the LTIL is enabled
     * @param isTiltEnabled If the tilt of the LTIL is enabled
     * @param enabledTiltChannels Map that provides the info about what channels are enabled
     */
    public LaserTil90Config(String name, Boolean enabled, SensorConfigType configType,
                            boolean isLaserEnabled, boolean isTiltEnabled, Map<LaserTil90Node.TiltChannels, Boolean> enabledTiltChannels)
    {
        super(name, enabled, configType);

        this.laserEnabled = isLaserEnabled;
        this.tiltEnabled = isTiltEnabled;
        this.enabledTiltChannels = enabledTiltChannels;
    }

    /**
     * Copies the flags, but the channel map is the same instance as the original's. Changing
     * entries through one config shows in the other, so assign a new map to change only one.
     */
    public LaserTil90Config(LaserTil90Config config)
    {
        super(config);

        this.laserEnabled = config.laserEnabled;
        this.tiltEnabled = config.tiltEnabled;
        this.enabledTiltChannels = config.enabledTiltChannels;
    }

    @Override
    public SensorConfig2 copy()
    {
        return new LaserTil90Config(this);
    }

    /**
     * Map equality compares entries, so two configs with separately built maps holding the same
     * channel states are equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LaserTil90Config that = (LaserTil90Config) o;
        return laserEnabled == that.laserEnabled &&
                tiltEnabled == that.tiltEnabled &&
                Objects.equals(enabledTiltChannels, that.enabledTiltChannels);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), laserEnabled, tiltEnabled, enabledTiltChannels);
    }

    @Override
    public String toString()
    {
        return "LaserTil90SensorConfigurationModel{" +
                "isLaserEnabled=" + laserEnabled +
                ", isTiltEnabled=" + tiltEnabled +
                ", enabledTiltChannels=" + enabledTiltChannels +
                '}';
    }
}
