/*
 * Predicate that accepts an ErrorCode whose code equals the id given at construction, for use as a
 * stream filter.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class MeasurandIdFilter implements Predicate<YieldpointMessage.ErrorCode> {

    public final int id;

    public MeasurandIdFilter(int id) {
        this.id = id;
    }

    @Override
    public final boolean test(YieldpointMessage.ErrorCode item) {
        return item.code == id;
    }

}
