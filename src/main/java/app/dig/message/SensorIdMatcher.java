/*
 * Predicate that casts each tested object to SisgeoV3Chain.SisgeoV3PhysicalUnit and accepts it
 * when its code equals sensorId.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class SensorIdMatcher implements Predicate {

    public final int sensorId;

    public SensorIdMatcher(int sensorId) {
        this.sensorId = sensorId;
    }

    @Override
    public final boolean test(Object object) {
        return (((SisgeoV3Chain.SisgeoV3PhysicalUnit) object).code == sensorId);

    }


}
