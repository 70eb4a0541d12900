package app.ralbevan;

import app.dig.message.OutLoraLinkCheckMessage;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each reply increments the shared counter and appends its margin to the shared list. Both are
 * shared with the other link check stages, so totals accumulate across all replies.
 */
public final class NodeReplyMapper implements Function<OutLoraLinkCheckMessage, i.a.a.f.e.c.l_2<List<Integer>>> {

    public final AtomicInteger counter;
    public final List<Integer> responses;

    public NodeReplyMapper(final AtomicInteger counter, final List<Integer> responses) {
        this.counter = counter;
        this.responses = responses;
    }

    @Override
    public i.a.a.f.e.c.l_2<List<Integer>> apply(final OutLoraLinkCheckMessage given) {
        counter.getAndIncrement();
        responses.add(given.getMargin());
        return new i.a.a.f.e.c.l_2<>(responses);
    }
}
