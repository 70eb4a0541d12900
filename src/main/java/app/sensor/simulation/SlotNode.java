/*
 * Sampling-rate reply whose period is the slot given at construction and returned by
 * getSamplingPeriod. prCode goes to the parent first.
 */
package app.sensor.simulation;

import app.dig.message.OutSamplingRateMessage;

/**
 * Generator of simulated sampling rate response messages.
 */
public class SlotNode extends OutSamplingRateMessage {
    public final int slot;

    public SlotNode(int nodeId, int prCode, int slot) {
        super(prCode, nodeId);
        this.slot = slot;
    }

    @Override
    public int getSamplingPeriod() {
        return this.slot;
    }
}
