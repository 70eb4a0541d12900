package app.dig.message;

import app.model.base.AbstractRecord;

import radio.coverage.HeaderedDataItem;

import java.io.Serializable;
import java.util.List;

/**
 * Base provider class to handle sensor data carried by payloads.
 */
public abstract class SensorPayload implements Serializable {

    /**
     * Get data readings.
     */
    public abstract List<HeaderedDataItem> getReadings();

    /**
     * Get number of sensors.
     */
    public abstract int getCount();

    /**
     * Factories produce a Creator that turns the received reading frames into a payload.
     */
    public interface Factory<T extends AbstractRecord> {

        Creator getCreator();

        boolean isValid();

        interface Creator {

            SensorPayload create(List<OutReadingDigMessage.ReadingFrame> frames);
        }
    }
}
