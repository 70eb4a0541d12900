/*
 * Accepts a MeasurandResultCode whose code equals the value given at construction; any other
 * argument type makes the cast throw ClassCastException.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class ChannelCodeFilter implements Predicate {
    public final int code;

    @Override
    public final boolean test(Object arg) {
        return ((DigSensorStatusMessage.MeasurandResultCode) arg).code == code;
    }

    public ChannelCodeFilter(int i) {
        this.code = i;
    }
}
