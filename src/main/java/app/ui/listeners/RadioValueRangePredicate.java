/*
 * Predicate over numeric strings, built with the upper bound first. Example: with upper 12 and
 * lower 7, "13" and "6" test true and "7" tests false. A non-numeric string makes Integer.parseInt
 * throw.
 */
package app.ui.listeners;

import java.util.function.Predicate;

public final class RadioValueRangePredicate implements Predicate {
    public final int upperBound;
    public final int lowerBound;

    // True when the value lies outside [lowerBound, upperBound]
    @Override
    public final boolean test(Object obj) {
        int i = this.upperBound;
        int i2 = this.lowerBound;
        return Integer.parseInt((String) obj) > i || Integer.parseInt((String) obj) < i2;
    }

    public RadioValueRangePredicate(int upperBound, int lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }
}
