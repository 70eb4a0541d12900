/*
 * Sensor writers supply column headers, per-message value cells and a readings name.
 */
package app.export.historic;

import app.dig.message.OutReadingDigMessage;

public abstract class SensorDataWriter
{
    public abstract String[] getHeaders();

    public abstract String[] getValues(OutReadingDigMessage message);

    public abstract String getReadingsName();

}
