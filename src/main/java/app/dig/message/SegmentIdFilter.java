/*
 * Predicate that accepts a SensorType whose code field equals the code given at construction.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class SegmentIdFilter implements Predicate<YieldpointMessage.SensorType> {

    public final int code;

    public SegmentIdFilter(int code) {
        this.code = code;
    }

    @Override
    public final boolean test(YieldpointMessage.SensorType item) {
        return item.code == code;
    }

}
