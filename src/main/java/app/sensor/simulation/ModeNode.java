/*
 * Session message whose join state is the value given at construction and returned by getState.
 * prCode goes to the parent before nodeId.
 */
package app.sensor.simulation;

import app.dig.message.LoraSessionMessage;

/**
 * Generator of simulated LoraSession messages for Join Modes.
 */
public class ModeNode extends LoraSessionMessage {
    public final JoinState mode;

    public ModeNode(int nodeId, int prCode, JoinState joinMode) {
        super(prCode, nodeId);
        this.mode = joinMode;
    }

    @Override
    public JoinState getState() {
        return this.mode;
    }
}
