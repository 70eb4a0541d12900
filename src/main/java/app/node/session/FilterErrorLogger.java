/*
 * Logs a failure while filtering a response at error level through the receiver's logger, passing
 * the whole throwable so its stack trace is kept.
 */
package app.node.session;

import io.reactivex.rxjava3.functions.Consumer;

public final class FilterErrorLogger implements Consumer<Throwable> {

    public static final FilterErrorLogger INSTANCE = new FilterErrorLogger();

    @Override
    public final void accept(Throwable t) {
        MessageReceiver.LOG.error("Error filtering message response", t);
    }
}
