/*
 * Stream predicate that keeps Geoflex channel errors whose code equals the given type code.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class TypeMatcher implements Predicate<GeoflexSensorData.GeoflexChannelError> {

    public final int typeCode;

    public TypeMatcher(int typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public final boolean test(GeoflexSensorData.GeoflexChannelError e) { return e.code == typeCode; }
}
