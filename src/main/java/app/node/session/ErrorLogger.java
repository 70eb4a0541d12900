package app.node.session;

import i.a.a.e.d;

/**
 * Logs only the error's message text for the shared stream's errors.
 */
public final class ErrorLogger implements d<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable t) {
        MessageReceiver.LOG.c("General subscription error - {}", t.getMessage());
    }
}
