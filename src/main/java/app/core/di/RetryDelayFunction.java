package app.core.di;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Maps each error to a delay timer, or to the error itself once no retries are left
 */
public class RetryDelayFunction implements Function<Object, Flowable<Long>> {

    /**
     * Shared with RetryPolicy, so the attempt count carries over from one error to the next.
     */
    public final RetryPolicy retryState;

    /**
     * Constructor
     *
     * @param retryState the retry policy that counts the attempts
     */
    public RetryDelayFunction(final RetryPolicy retryState) {
        this.retryState = retryState;
    }

    @Override
    public Flowable<Long> apply(Object o) {
        Throwable throwable = (Throwable) o;
        // -1 never touches attemptCount. Otherwise it is bumped first: maxRetries 3 gives delays
        // on errors 1, 2 and 3, and error 4 is passed on.
        if (retryState.maxRetries == -1 || ((++retryState.attemptCount) <= retryState.maxRetries)) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // A negative delay is clamped to 0, so the timer fires at once.
            return Flowable.timer(Math.max(0L, retryState.delayMillis), unit, scheduler);
        } else {
            Objects.requireNonNull(throwable, "throwable is null");
            return Flowable.error(throwable);
        }
    }
}
