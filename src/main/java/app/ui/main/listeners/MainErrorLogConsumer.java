/*
 * Shared, stateless error handler for MainViewModel's node requests; it casts the error to
 * Throwable and logs it with Timber, nothing more.
 */
package app.ui.main.listeners;

import timber.log.Timber;

import io.reactivex.rxjava3.functions.Consumer;

public final class MainErrorLogConsumer implements Consumer {

    public static final MainErrorLogConsumer INSTANCE = new MainErrorLogConsumer();

    @Override
    public final void accept(Object o) {
        Throwable e = (Throwable) o;
        Timber.e(e);
    }
}
