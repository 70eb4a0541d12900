/*
 * Filters a stream of Boolean values, keeping only those that are true.
 */
package app.dig.mapping;

import java.util.function.Predicate;

public final class IsTruePredicate implements Predicate {

    public static final IsTruePredicate INSTANCE = new IsTruePredicate();

    @Override
    public boolean test(final Object boolVal) {
        Boolean value = (Boolean) boolVal;
        // Auto-unboxing makes a null input throw NullPointerException.
        return value;
    }
}
