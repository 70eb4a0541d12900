/*
 * Tests a Boolean, treating null as false instead of failing on unboxing.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class TrueBooleanPredicate implements Predicate<Boolean> {

    public static final TrueBooleanPredicate INSTANCE = new TrueBooleanPredicate();

    @Override
    public boolean test(Boolean aBoolean) {
        return aBoolean != null && aBoolean;
    }
}
