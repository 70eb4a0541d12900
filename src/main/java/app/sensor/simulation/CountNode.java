/*
 * Link-check reply. The margin given at construction is stored and returned unchanged by
 * getMargin.
 */
package app.sensor.simulation;

import app.dig.message.OutLoraLinkCheckMessage;

/**
 * Generator of simulated Lora Link info replies.
 */
public class CountNode extends OutLoraLinkCheckMessage {
    public final int countValue;

    public CountNode(int nodeId, long dateTime, int margin, int prCode) {
        super(nodeId, dateTime);
        this.countValue = margin;
    }

    @Override
    public int getMargin() {
        return countValue;
    }
}
