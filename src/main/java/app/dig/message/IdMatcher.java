/*
 * Stream predicate that keeps Geoflex error codes whose code equals the given channel id.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class IdMatcher implements Predicate<GeoflexSensorData.GeoflexErrorCode> {

    public final int channelId;

    public IdMatcher(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public final boolean test(GeoflexSensorData.GeoflexErrorCode e) { return e.code == channelId; }
}
