/*
 * Maps an OutResponseMessage to a Completable built from the stored Flowable, which completes once
 * that Flowable emits an item matching IsEndOfCovTest.
 */
package app.node.mapping;

import app.dig.message.OutResponseMessage;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

public final class SessionObservableMapper implements Function {

    public final Flowable source;

    public SessionObservableMapper(Flowable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object value) {
        Flowable obs = this.source;
        OutResponseMessage response = (OutResponseMessage) value;
        // Items are discarded, so only completion or an error reaches the subscriber; each call
        // subscribes to the source anew.
        return Completable.fromObservable(
                obs.takeUntil(IsEndOfCovTest.INSTANCE).toObservable());
    }
}
