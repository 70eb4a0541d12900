/*
 * Empty laser config carrying only its config name, used where the laser node has nothing to
 * configure.
 */
package com.brivano.ls.lib.nodes.laser;

import com.brivano.ls.lib.config.SensorConfigBase;

public class SensorConfigLaser extends SensorConfigBase{

    public final static String CONFIG_NAME = "ConfigLaser";

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public String toString() {
        return "SensorConfigLaser{"+"}";
    }
}
