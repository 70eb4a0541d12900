/*
 * Holds a view model together with a list of attempt values.
 */
package app.ralbevan;

import java.util.List;

@SuppressWarnings("ClassCanBeRecord")
public final class AttemptBatch {
    public final RalbeVanViewModel state;
    public final List<Integer> attempts;

    public AttemptBatch(RalbeVanViewModel state, List<Integer> attempts) {
        this.state = state;
        this.attempts = attempts;
    }

    /**
     * True only at exactly three entries, so a fourth entry makes this false again.
     */
    public boolean isFull() {
        return attempts.size() == 3;
    }
}
