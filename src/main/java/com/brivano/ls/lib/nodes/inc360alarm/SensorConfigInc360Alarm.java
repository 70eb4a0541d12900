/*
 * Wraps an Inc360AlarmConfig as the sensor config of an Inc360 alarm node, named by CONFIG_NAME.
 */
package com.brivano.ls.lib.nodes.inc360alarm;

import com.brivano.ls.lib.config.SensorConfigBase;

public class SensorConfigInc360Alarm extends SensorConfigBase
{
    public static final String CONFIG_NAME = "ConfigTil90E";

    /**
     * The spreading factor range runs from 7 to 8, and the default sits at the low end, matching
     * DEFAULT_SF in Inc360AlarmNode.
     */
    public static final int DEFAULT_SPREAD_FACTOR = 7;
    public static final int MIN_SPREAD_FACTOR = 7;
    public static final int MAX_SPREAD_FACTOR = 8;

    public Inc360AlarmConfig til90EConfig;

    public SensorConfigInc360Alarm(Inc360AlarmConfig alertConfig)
    {
        this.til90EConfig = alertConfig;
    }

    @Override
    public String toString()
    {
        return "SensorConfigTil90E{" +
                "alertConfig=" + til90EConfig +
                '}';
    }

    @Override
    public String getConfigName()
    {
        return CONFIG_NAME;
    }
}
