/*
 * Mutable laser-and-tilt settings: laser on/off, tilt on/off and per-axis tilt flags, sent to the
 * node by LaserTil90Node.applySensorConfig.
 */
package com.brivano.ls.lib.nodes.lasertil90;

import com.brivano.ls.lib.config.SensorConfigBase;
import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node.TiltChannels;

import java.util.Map;

public class SensorConfigLaserTil90 extends SensorConfigBase{

    public final static String CONFIG_NAME = "SensorConfigLaserTil90";

    public Boolean isLaserEnabled;
    public Boolean isTiltEnabled;
    /**
     * Keyed by LaserTil90Node.TiltChannels; the constructor stores the map as given, not a copy.
     */
    public Map<TiltChannels, Boolean> enabledTiltChannels;

    public SensorConfigLaserTil90(Boolean isLaserEnabled,
                                  Boolean isTiltEnabled,
                                  Map<TiltChannels, Boolean> enabledTiltChannels)
    {
        this.isLaserEnabled = isLaserEnabled;
        this.isTiltEnabled = isTiltEnabled;
        this.enabledTiltChannels = enabledTiltChannels;
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public String getSensorType() {
        // Reports only the laser state, for example "Laser: On" when isLaserEnabled is true. A
        // null flag throws NullPointerException on unboxing.
        return new StringBuilder("Laser: ").append(isLaserEnabled?"On":"Off").toString();
    }

    @Override
    public String toString() {
        return "SensorConfigLaserTil90{" +
                "isLaserEnabled=" + isLaserEnabled +
                "isTiltEnabled=" + isTiltEnabled +
                ", enabledTiltChannels=" + enabledTiltChannels +
                '}';
    }
}
