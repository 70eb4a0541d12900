/*
 * Immutable record of an int index and two nullable Integer slots.
 */
package app.model.pairs;

import app.model.base.AbstractRecord;

public class PairSlots extends AbstractRecord {

    public final int index;
    public final Integer first;
    public final Integer second;

    /**
     * index takes its value from deviceId.
     */
    public PairSlots(int headerLength, int deviceId, Integer slotOne, Integer slotTwo) {
        this.index = deviceId;
        this.first = slotOne;
        this.second = slotTwo;
    }

}
