/*
 * Shared, stateless RxJava consumer that logs each Throwable it receives through Timber at error
 * level; a non-Throwable input fails the cast.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public final class ErrorLogConsumer implements Consumer
{
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(Object object)
    {
        Throwable error = (Throwable) object;
        Map map = SetupWizardViewModel.errorResultMap;
        timber.log.Timber.e(error);
    }
}
