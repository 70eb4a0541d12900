/*
 * Records one link check reply. It increments the shared counter, appends the reply's margin to
 * the shared list and emits that same list. Each emission therefore carries every margin gathered
 * so far.
 */
package app.ralbevan;

import app.dig.message.OutLoraLinkCheckMessage;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class NodeReplyMapper implements Function<OutLoraLinkCheckMessage, Single<List<Integer>>> {

    public final AtomicInteger counter;
    public final List<Integer> responses;

    public NodeReplyMapper(final AtomicInteger counter, final List<Integer> responses) {
        this.counter = counter;
        this.responses = responses;
    }

    @Override
    public Single<List<Integer>> apply(final OutLoraLinkCheckMessage given) {
        counter.getAndIncrement();
        responses.add(given.getMargin());
        // Single.just wraps the list itself, so later appends also show in lists already emitted.
        return Single.just(responses);
    }
}
