/*
 * Counts failures in an AtomicInteger shared with its creator and logs the new count: with the
 * counter at 0, one error raises it to 1 and logs Retrying 1 time.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import com.brivano.loadsensing.app.utils.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryCountConsumer implements Consumer<Throwable> {

    public final AtomicInteger retryCount;

    public RetryCountConsumer(AtomicInteger retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void accept(Throwable error) {
        retryCount.getAndIncrement();
        Logger.info("Retrying %s time", new Object[]{String.valueOf(retryCount.get())});
    }
}
