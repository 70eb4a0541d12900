package app.model.sensor;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.List;

import radio.coverage.HeaderedDataItem;

/**
 * Serializable batch of headered data items with a ZonedDateTime timestamp; serializing it also
 * needs the list and each item to be serializable.
 */
public class ReadingBatch implements Serializable {
    public final List<HeaderedDataItem> readings;
    public final ZonedDateTime timestamp;

    public ReadingBatch(List<HeaderedDataItem> readings, ZonedDateTime timestamp) {
        this.readings = readings;
        this.timestamp = timestamp;
    }
}
