/*
 * Decodes two consecutive unsigned 32-bit epoch-second fields into the oldest and newest times of
 * a data interval, both in UTC.
 */
package app.dig.message;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * A message with an interval of data, given by its oldest and newest times.
 */
public class OutIntervalDataMessage extends OutMessage {
    public ZonedDateTime oldestTime;
    public ZonedDateTime newestTime;

    /**
     * Constructor
     *
     * @param rawData Incoming data.
     */
    public OutIntervalDataMessage(byte[] rawData) {
        super(rawData, 2);
    }

    public OutIntervalDataMessage(int amId, int pktCounter) {
        super(2, amId, pktCounter);
    }

    @Override
    public void decodePayload(BitInput decoder) throws java.io.IOException {
        AbstractBitInput reader = (AbstractBitInput) decoder;
        // The oldest time comes first on the wire, so swapping the two reads would swap the ends
        // of the interval. A long holds each value so seconds above Integer.MAX_VALUE stay
        // positive.
        long timestamp = reader.readLong(true, Integer.SIZE);
        oldestTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC);
        timestamp = reader.readLong(true, Integer.SIZE);
        newestTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC);
    }

    @Override
    public String toString() {
        return "OutIntervalDataMessage{" +
                "oldestTime=" + oldestTime +
                ", newestTime=" + newestTime +
                '}';
    }
}
