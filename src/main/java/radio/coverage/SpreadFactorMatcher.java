/*
 * Predicate matching a SpreadFactor by its numeric value; SpreadFactor.fromValue takes the first
 * constant that passes, or null.
 */
package radio.coverage;

import radio.coverage.CoverageEstimate.SpreadFactor;

import java.util.function.Predicate;

public final class SpreadFactorMatcher implements Predicate<SpreadFactor> {
    public final int spreadFactor;

    @Override
    public boolean test(SpreadFactor sf) {
        return sf.value == spreadFactor;
    }

    public SpreadFactorMatcher(int sf) {
        spreadFactor = sf;
    }
}
