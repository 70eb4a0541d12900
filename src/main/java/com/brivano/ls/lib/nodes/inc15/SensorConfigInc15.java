/*
 * Carries an Inc15 configuration with no settings of its own; it only identifies itself through
 * CONFIG_NAME and prints as an empty brace pair.
 */
package com.brivano.ls.lib.nodes.inc15;

import com.brivano.ls.lib.config.SensorConfigBase;

public class SensorConfigInc15 extends SensorConfigBase
{
    public static final String CONFIG_NAME = "ConfigInc15";

    public SensorConfigInc15()
    {
    }

    @Override
    public String toString()
    {
        return "SensorConfigInc15{" +
                '}';
    }

    @Override
    public String getConfigName()
    {
        return CONFIG_NAME;
    }

}
