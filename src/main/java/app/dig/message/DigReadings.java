package app.dig.message;

import radio.coverage.HeaderedDataItem;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * Object that holds information contained on a reading
 */
public interface DigReadings extends MessageHeader {

    /**
     * Get the timestamp of the reading
     *
     * @return ZonedDateTime of the reading
     */
    ZonedDateTime getTimestamp();

    /**
     * Formatted string of relevant data for each type of reading
     * to be displayed on Data View Tabs.
     *
     * @return Sensor Info
     */
    List<HeaderedDataItem> getSensorInfos();

   /**
     * Check if data reading was properly parsed
     *
     * @return true on success / false on error
     */
    boolean isComplete();

}
