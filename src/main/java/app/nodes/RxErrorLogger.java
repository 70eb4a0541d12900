package app.nodes;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

import p.a.a;

/**
 * Logs every error it gets; an UndeliverableException is also logged once under its own message
 * first.
 */
public final class RxErrorLogger implements i.a.a.e.d {

    public static final RxErrorLogger INSTANCE = new RxErrorLogger();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        if (throwable instanceof UndeliverableException) {
            a.d.e(throwable, "Undeliverable RxJava error");
        }
        a.d.e(throwable, "Unhandled RxJava error");
    }
}
