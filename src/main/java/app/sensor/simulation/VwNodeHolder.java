/*
 * Wraps a VW configuration message around the given config, which is stored by reference, after
 * passing nodeId and prCode to the parent.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.vw.VWConfig;

import app.dig.message.OutVWConfigMessage;

/**
 * Generator of simulated VW configuration payloads.
 */
public class VwNodeHolder extends OutVWConfigMessage {
    public VwNodeHolder(int nodeId, int prCode, VWConfig vwConfig) {
        super(nodeId, prCode);
        this.vwConfig = vwConfig;
    }
}
