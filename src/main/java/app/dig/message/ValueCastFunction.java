/*
 * Shared, stateless function that downcasts a SensorPayload.Factory to an
 * OutDigGeosenseMessage.GeosenseReader; a factory of any other type makes apply throw
 * ClassCastException.
 */
package app.dig.message;

import java.util.function.Function;

/** Casts a payload factory to a Geosense reader. */
public final class ValueCastFunction implements Function< SensorPayload.Factory, OutDigGeosenseMessage.GeosenseReader > {
    public static final ValueCastFunction INSTANCE = new ValueCastFunction();

    @Override
    public OutDigGeosenseMessage.GeosenseReader apply( SensorPayload.Factory obj ) {
        return (OutDigGeosenseMessage.GeosenseReader) obj;
    }
}
