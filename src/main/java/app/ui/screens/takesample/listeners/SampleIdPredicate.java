/*
 * Matches a KeyValueItem whose key equals the given id; a null targetId never matches, while an
 * item with a null key throws NullPointerException.
 */
package app.ui.screens.takesample.listeners;

import radio.coverage.KeyValueItem;

import java.util.function.Predicate;

public final class SampleIdPredicate implements Predicate {
    public final String targetId;

    public SampleIdPredicate(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public final boolean test(Object i) {
        KeyValueItem item = (KeyValueItem) i;
        return item.mKey.equals(targetId);
    }
}
