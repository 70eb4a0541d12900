/*
 * Holds a VW sweep configuration together with an optional magnitude threshold as one sensor
 * config, always named ConfigVW through getConfigName. VWNode.applySensorConfig sends the VWConfig
 * part first and sends the threshold only when it is not null.
 */
package com.brivano.ls.lib.nodes.vw;

import com.brivano.ls.lib.config.SensorConfigBase;

public class SensorConfigVW extends SensorConfigBase
{
    public static final String CONFIG_NAME = "ConfigVW";

    private final VWConfig vwConfig;
    private final Float magnitudeThreshold;

    public SensorConfigVW(VWConfig vwConfig, Float magnitudeThreshold)
    {
        this.vwConfig = vwConfig;
        this.magnitudeThreshold = magnitudeThreshold;
    }

    public Float getMagnitudeThreshold()
    {
        return magnitudeThreshold;
    }

    public VWConfig getVwConfig()
    {
        return vwConfig;
    }

    @Override
    public String toString()
    {
        return "SensorConfigVW{" +
                "vwConfig=" + vwConfig +
                ", magnitudeThreshold=" + magnitudeThreshold +
                '}';
    }

    @Override
    public String getConfigName()
    {
        return CONFIG_NAME;
    }
}
