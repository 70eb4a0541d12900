/*
 * Builds an analog configuration message for a node: node id and prCode go to the parent, and the
 * given volt and SIPI configs are stored by reference.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.analog.SipiConfig;
import com.brivano.ls.lib.nodes.analog.VoltConfig;

import app.dig.message.OutAnalogCfgMessage;

/**
 * Generator of simulated Analog configuration payloads.
 */
public class AnalogNodeConfigHolder extends OutAnalogCfgMessage {
    public AnalogNodeConfigHolder(int nodeId, int prCode, VoltConfig voltConfig, SipiConfig sipiConfig) {
        super(nodeId, prCode);
        this.voltConfig = voltConfig;
        this.sipiConfig = sipiConfig;
    }
}
