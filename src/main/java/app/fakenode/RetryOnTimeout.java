/*
 * Retry handler over a Flowable of errors. Each error is zipped with a count from 1 to 3 through
 * RetryOnSessionError, then delayed five seconds on the computation scheduler, so at most three
 * pass.
 */
package app.fakenode;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class RetryOnTimeout implements io.reactivex.rxjava3.functions.Function {
    public static final RetryOnTimeout INSTANCE = new RetryOnTimeout();

    @Override
    public final Object apply(Object obj) {
        io.reactivex.rxjava3.core.Flowable errors = (io.reactivex.rxjava3.core.Flowable) obj;
        Random random = FakeNode.random;
        return errors.zipWith(io.reactivex.rxjava3.core.Flowable.range(1, 3), RetryOnSessionError.INSTANCE).delay(5L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation(), false);
    }
}
