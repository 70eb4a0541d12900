/*
 * Shared, stateless function that downcasts a SensorPayload.Factory to a
 * GeoflexSensorData.GeoflexFrame; a factory of any other type makes apply throw
 * ClassCastException.
 */
package app.dig.message;

import java.util.function.Function;

/** Casts a payload factory to a sensor reader. */
public final class DataCastFunction implements Function<SensorPayload.Factory, GeoflexSensorData.GeoflexFrame> {
    public static final DataCastFunction INSTANCE = new DataCastFunction();

    @Override
    public GeoflexSensorData.GeoflexFrame apply(SensorPayload.Factory obj) {
        return (GeoflexSensorData.GeoflexFrame) obj;
    }
}
