/*
 * Gives timed messages their shared constructors, a sort order and a default grouping key of the
 * concrete class.
 */
package app.dig.message;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * Message with a timestamp; messages are ordered by timestamp, then by sequence number.
 */
public abstract class TimedMessage extends OutMessage implements Comparable, MessageHeader {

    public TimedMessage(byte[] fb, List<Integer> list) {
        super(fb, list);
    }

    public TimedMessage(int prCode, int nodeId, long timestamp) {
        super(prCode, nodeId, timestamp);
    }

    public TimedMessage(byte[] fb, int pt) {
        super(fb, pt);
    }

    public abstract ZonedDateTime getTimestamp();
    /**
     * Every message of one class shares this key; OutReadingDigMessage overrides it.
     */
    public Object getKey() {
        return getClass();
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(Object o) {
        // The argument must be a TimedMessage, and both timestamps non-null, since
        // ZonedDateTime.compareTo throws on null. E.g. equal timestamps with seqNbr 4 and 7 give a
        // negative result.
        TimedMessage p2 = (TimedMessage) o;
        ZonedDateTime t1 = this.getTimestamp();
        ZonedDateTime t2 = p2.getTimestamp();
        int compare = t1.compareTo(t2);
        return compare != 0 ? compare : Integer.compare(this.seqNbr, p2.seqNbr);
    }


}
