/*
 * Shared stateless error handler that passes the whole throwable to Timber, so its stack trace is
 * logged too.
 */
package g.i.a.a.j0.e.setlastconfig;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class LogThrowableConsumer implements Consumer {
    public static final LogThrowableConsumer INSTANCE = new LogThrowableConsumer();

    @Override
    public final void accept(Object o) {
        Timber.e((Throwable) o);
    }
}
