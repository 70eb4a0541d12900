/*
 * Shared predicate that rejects -1, so LinkQualityReport.averageOf sums only valid signal samples.
 */
package radio.coverage;

import java.util.function.Predicate;

public final class ValidIdPredicate implements Predicate<Integer> {

    public static final ValidIdPredicate instance = new ValidIdPredicate();

    @Override
    public boolean test(Integer id) {
        return id != -1;
    }
}
