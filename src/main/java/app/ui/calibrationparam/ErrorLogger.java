/*
 * Stateless error consumer, shared through INSTANCE, that logs a failed calibration request
 * through Timber.
 */
package app.ui.calibrationparam;

/**
 * Logs errors of the calibration request.
 */
public final class ErrorLogger implements io.reactivex.rxjava3.functions.Consumer {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(final Object o) {
        // Expects only Throwables.
        final Throwable throwable = (Throwable) o;
        timber.log.Timber.e("onError %s", throwable);
    }
}
