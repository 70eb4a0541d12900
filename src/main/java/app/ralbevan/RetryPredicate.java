/*
 * Decides whether a failed attempt is retried, and records each failure as -1 in the shared
 * attempts list.
 */
package app.ralbevan;

import com.brivano.ls.lib.exceptions.LsReplyTimeout;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;

public final class RetryPredicate implements Predicate<Throwable> {

    public final RalbeVanViewModel viewModel;
    public final List<Integer> attempts;

    public RetryPredicate(RalbeVanViewModel viewModel, List<Integer> attempts) {
        this.viewModel = viewModel;
        this.attempts = attempts;
    }

    @Override
    public boolean test(Throwable throwable) {
        // The -1 is added before the size check, so it counts toward the limit; with two entries
        // already present, a third failure makes the size 3 and stops retries, even on a timeout.
        attempts.add(-1);
        return throwable instanceof LsReplyTimeout
                && attempts.size() < 3;
    }
}
