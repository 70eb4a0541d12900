/*
 * Predicate that accepts an ErrorType only when its code equals the id fixed at construction,
 * compared as plain ints.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class MatchesIdPredicate implements Predicate<OutReadingDigMeasurandMessage.ErrorType> {

    public final int id;

    public MatchesIdPredicate(int id) {
        this.id = id;
    }

    @Override
    public boolean test(OutReadingDigMeasurandMessage.ErrorType et) {
        return et.code == id;
    }

}
