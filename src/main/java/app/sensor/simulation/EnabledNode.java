/*
 * Join reply whose activation-zero flag is the boolean given at construction. prCode goes to the
 * parent before nodeId.
 */
package app.sensor.simulation;

import app.dig.message.OutLoraJoinMessage;

/**
 * Generator of simulated Activation Zero responses.
 */
public class EnabledNode extends OutLoraJoinMessage {
    public final boolean enabled;

    public EnabledNode(int nodeId, int prCode, boolean enabled) {
        super(prCode, nodeId);
        this.enabled = enabled;
    }

    @Override
    public boolean isActivationZero() {
        return this.enabled;
    }
}
