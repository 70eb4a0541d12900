/*
 * Wraps one PicoConfig as the Pico node's sensor config. It is built either from a caller's
 * PicoConfig or from the PicoConfig field of a node's OutPicoConfigMessage reply.
 */
package com.brivano.ls.lib.nodes.pnode;

import com.brivano.ls.lib.config.SensorConfigBase;

import app.dig.message.OutPicoConfigMessage;

public class SensorConfigPico extends SensorConfigBase {

    public final static String CONFIG_NAME = "ConfigPico";
    private final PicoConfig picoConfig;

    public SensorConfigPico(PicoConfig picoConfig) {
        this.picoConfig = picoConfig;
    }

    public PicoConfig getPicoConfig() {
        return picoConfig;
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public String toString() {
        return new StringBuilder("SensorConfigPico{")
                .append("picoConfig=")
                .append(picoConfig)
                .append('}')
                .toString();
    }

    /**
     * Used by PicoNode.getSensorConfig; keeps the message's config object itself, without copying
     * or validation.
     */
    public SensorConfigPico(OutPicoConfigMessage outConfigPicoMessage) {
        this.picoConfig = outConfigPicoMessage.picoConfig;
    }
}
