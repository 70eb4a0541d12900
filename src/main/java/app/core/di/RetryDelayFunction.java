package app.core.di;

import i.a.a.b.p_2;
import i.a.a.f.e.b.p0;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Maps each error to a delay timer, or to the error itself once no retries are left
 */
public class RetryDelayFunction implements i.a.a.e.e_2 {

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
    public Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        // -1 never touches attemptCount. Otherwise it is bumped first: maxRetries 3 gives delays
        // on errors 1 and 2, and error 3 is passed on.
        if (retryState.maxRetries == -1 || ((++retryState.attemptCount) < retryState.maxRetries)) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            p_2 scheduler = i.a.a.j.a.a_4;
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // A negative delay is clamped to 0, so the timer fires at once.
            return new p0(Math.max(0L, retryState.delayMillis), unit, scheduler);
        } else {
            Objects.requireNonNull(throwable, "throwable is null");
            i.a.a.f.b.a.i_2 errorSupplier = new i.a.a.f.b.a.i_2<>(throwable);
            return new i.a.a.f.e.b.m_2<>(errorSupplier);
        }
    }
}
