/*
 * Casts a SensorPayload.Factory to DigMdtSensorList.EntryReader. Any other implementation makes
 * apply throw ClassCastException.
 */
package app.dig.message;

import java.util.function.Function;

public final class ToSensorReadingFunction implements Function<SensorPayload.Factory, DigMdtSensorList.EntryReader> {

    public static final ToSensorReadingFunction INSTANCE = new ToSensorReadingFunction();

    @Override
    public DigMdtSensorList.EntryReader apply(SensorPayload.Factory t) {
        return (DigMdtSensorList.EntryReader) t;
    }
}
