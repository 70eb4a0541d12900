package node.cache;

import com.brivano.ls.lib.exceptions.LsReplyTimeout;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Accepts only reply timeouts, so that only those are retried.
 */
public final class ReplyTimeoutPredicate implements Predicate<Throwable> {

    /**
     * Stateless, so one shared instance serves every retry.
     */
    public static final ReplyTimeoutPredicate INSTANCE = new ReplyTimeoutPredicate();

    @Override
    public boolean test(Throwable throwable) {
        // Subclasses of LsReplyTimeout match too.
        return throwable instanceof LsReplyTimeout;
    }
}
