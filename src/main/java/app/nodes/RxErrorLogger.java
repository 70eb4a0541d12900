/*
 * Logs every throwable it receives at error level as "Unhandled RxJava error"; an
 * UndeliverableException is logged twice, first with its own message.
 */
package app.nodes;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

import timber.log.Timber;
import io.reactivex.rxjava3.functions.Consumer;

public final class RxErrorLogger implements Consumer {

    public static final RxErrorLogger INSTANCE = new RxErrorLogger();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        if (throwable instanceof UndeliverableException) {
            Timber.e(throwable, "Undeliverable RxJava error");
        }
        Timber.e(throwable, "Unhandled RxJava error");
    }
}
