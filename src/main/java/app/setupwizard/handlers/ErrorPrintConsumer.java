/*
 * Singleton RxJava error consumer that casts its input to Throwable and logs it at error level
 * through Timber.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorPrintConsumer implements Consumer
{
    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    @Override
    public void accept(Object object)
    {
        Throwable error = (Throwable) object;
        timber.log.Timber.e(error);
    }
}
