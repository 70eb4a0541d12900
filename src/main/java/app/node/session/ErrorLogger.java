/*
 * Logs a subscription error at error level through the receiver's logger, keeping only the
 * throwable's message and not its stack trace.
 */
package app.node.session;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogger implements Consumer<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable t) {
        MessageReceiver.LOG.error("General subscription error - {}", t.getMessage());
    }
}
