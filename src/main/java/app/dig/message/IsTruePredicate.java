/*
 * Shared predicate that returns a Boolean unchanged; a null argument throws NullPointerException
 * on unboxing.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class IsTruePredicate implements Predicate<Boolean> {
    public static final IsTruePredicate INSTANCE = new IsTruePredicate();

    @Override
    public boolean test(Boolean obj) {
        return obj;
    }
}
