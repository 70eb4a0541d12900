/*
 * Holds which Inc360 axes are enabled, keyed by Inc360Node.Channel, and names itself with
 * CONFIG_NAME.
 */
package com.brivano.ls.lib.nodes.inc360;

import com.brivano.ls.lib.config.SensorConfigBase;

import java.util.EnumMap;
import java.util.Map;

public class SensorConfigInc360 extends SensorConfigBase
{
    public static final String CONFIG_NAME = "ConfigTil90";

    /**
     * Maps each channel name to them being enabled or not
     */
    public Map<Inc360Node.Channel,Boolean> enabledChannels;

    public SensorConfigInc360(EnumMap<Inc360Node.Channel,Boolean> enabledChannels)
    {
        // Keeps the caller's map itself, not a copy, so later changes to that map show up in this
        // config.
        this.enabledChannels = enabledChannels;
    }

    @Override
    public String toString()
    {
        return "SensorConfigTil90{" +
                "enabledChannels=" + enabledChannels +
                '}';
    }

    @Override
    public String getConfigName()
    {
        return CONFIG_NAME;
    }

}
