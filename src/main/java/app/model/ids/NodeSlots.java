/*
 * Immutable record pairing an int index with three nullable Integer slots.
 */
package app.model.ids;

import app.model.base.AbstractRecord;

public class NodeSlots extends AbstractRecord {

    public final int index;
    public final Integer first;
    public final Integer second;
    public final Integer third;

    /**
     * index takes its value from deviceId.
     */
    public NodeSlots(boolean batteryPresent, int deviceId, Integer slotOne, Integer slotTwo, Integer slotThree) {
        this.index = deviceId;
        this.first = slotOne;
        this.second = slotTwo;
        this.third = slotThree;
    }

}
