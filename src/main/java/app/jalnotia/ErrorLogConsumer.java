/*
 * Shared, stateless Rx error handler that casts the error to Throwable and logs it through Timber
 * at error level; it does nothing else.
 */
package app.jalnotia;

import timber.log.Timber;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object o) {
        Throwable e = (Throwable) o;
        Timber.e(e);
    }
}
