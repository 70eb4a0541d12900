/*
 * Shared, stateless error consumer that logs each throwable through Timber at error level.
 */
package app.ralbevan;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogger implements Consumer<Throwable> {

    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public void accept(Throwable e) {
        Timber.e(e);
    }

}
