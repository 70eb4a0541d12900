/*
 * Accepts a ValueEntry whose count equals targetId. targetId is unboxed on every test, so a null
 * targetId throws instead of returning false.
 */
package g.i.a.a.j0.e.setlastconfig;

import app.model.sensor.ValueEntry;

import java.util.function.Predicate;

public final class MatchesIdPredicate implements Predicate {
    public final Integer targetId;

    @Override
    public final boolean test(Object o) {
        ValueEntry entry = (ValueEntry) o;
        return entry.count == targetId.intValue();
    }

    public MatchesIdPredicate(Integer targetId) {
        this.targetId = targetId;
    }
}
