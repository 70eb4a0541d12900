package app.sensor.simulation;

import app.dig.message.OutVWThresholdMessage;

/**
 * Generator of simulated thresholds (float) response messages.
 */
public class FloatValueNode extends OutVWThresholdMessage {

    /**
     * The threshold is stored unchanged; nodeId goes to the superclass before prCode.
     */
    public FloatValueNode(int nodeId, int prCode, float threshold) {
        super(nodeId, prCode);
        this.threshold = threshold;
    }
}
