package app.dig.message;

import java.util.function.Predicate;

/**
 * Accepts only the values that are true.
 */
public final class TruthFilter implements Predicate<Boolean> {

    public static final TruthFilter instance = new TruthFilter();

    @Override
    public final boolean test(Boolean e) { return e; }
}
