/*
 * Returns the given Integer plus one. A null input throws NullPointerException on unboxing, and
 * Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
 */
package app.ui.sensorsettings.analog;

import java.util.function.UnaryOperator;

public final class IncrementOperator implements UnaryOperator<Integer> {

    public static final IncrementOperator INSTANCE = new IncrementOperator();

    @Override
    public final Integer apply(Integer initialValue) {
        final int defaultIncrement = 1;
        return initialValue + defaultIncrement;
    }
}
