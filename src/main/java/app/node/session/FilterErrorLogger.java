package app.node.session;

import i.a.a.e.d;

/**
 * Passes the whole Throwable to the logger, not just its message text.
 */
public final class FilterErrorLogger implements d<Throwable> {

    public static final FilterErrorLogger INSTANCE = new FilterErrorLogger();

    @Override
    public final void accept(Throwable t) {
        MessageReceiver.LOG.m("Error filtering message response", t);
    }
}
