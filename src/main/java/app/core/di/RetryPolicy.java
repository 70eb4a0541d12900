package app.core.di;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Turns a stream of errors into delayed retries, giving up after a maximum number of retries
 */
public class RetryPolicy implements Function<Flowable<Throwable>, Publisher<Long>> {

    /**
     * Max number of retries, -1 for no limit
     */
    public final long maxRetries;
    /**
     * Current number of attempts
     */
    public int attemptCount;
    /**
     * Delay between retries in milliseconds
     */
    public final long delayMillis;

    /**
     * Constructor
     *
     * @param maxRetries  after how many retries it gives up
     * @param delayMillis delay between retries in milliseconds
     */
    public RetryPolicy(long maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        // Current number of attempts
        this.attemptCount = 0;
    }

    /**
     * Each call makes a new RetryDelayFunction over this same instance, so streams sharing one
     * policy share its attemptCount and its limit.
     */
    @Override
    public Publisher<Long> apply(Flowable<Throwable> observable) {
        return observable
                .flatMap(new RetryDelayFunction(this));
    }
}
