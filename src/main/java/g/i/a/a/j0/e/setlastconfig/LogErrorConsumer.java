/*
 * Shared stateless error handler that logs only the throwable's message with Timber, without its
 * stack trace.
 */
package g.i.a.a.j0.e.setlastconfig;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class LogErrorConsumer implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Object o) {
        Timber.e("Error sending config : %s", ((Throwable) o).getMessage());
    }
}
