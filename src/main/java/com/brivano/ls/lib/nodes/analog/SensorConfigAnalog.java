/*
 * Holds an analog node's configuration as a volt part and a SIPI part. It is built either from the
 * two parts directly or from a received OutAnalogCfgMessage. It is the config type that AnalogNode
 * reads and applies.
 */
package com.brivano.ls.lib.nodes.analog;

import com.brivano.ls.lib.config.SensorConfigBase;

import app.dig.message.OutAnalogCfgMessage;

public class SensorConfigAnalog extends SensorConfigBase {

    public static final String CONFIG_NAME = "ConfigAnalog";
    private final VoltConfig voltConfig;
    private final SipiConfig sipiConfig;

    public SensorConfigAnalog(VoltConfig voltConfig, SipiConfig sipiConfig) {
        this.voltConfig = voltConfig;
        this.sipiConfig = sipiConfig;
    }

    public SipiConfig getSipiConfig() {
        return sipiConfig;
    }

    public VoltConfig getVoltConfig() {
        return voltConfig;
    }

    @Override
    public String toString() {
        return "SensorConfigAnalog{" +
                "voltConfig=" + voltConfig +
                ", sipiConfig=" + sipiConfig +
                '}';
    }

    /**
     * Copies both references from the message without checks, so either part may be null if the
     * message lacks it.
     */
    public SensorConfigAnalog(final OutAnalogCfgMessage msg) {
        this.voltConfig = msg.voltConfig;
        this.sipiConfig = msg.sipiConfig;
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
