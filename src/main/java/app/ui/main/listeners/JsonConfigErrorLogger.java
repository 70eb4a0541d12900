/*
 * Stateless shared error consumer that logs a fixed error message. The throwable it receives is
 * not passed to Timber, so its details do not appear in the log.
 */
package app.ui.main.listeners;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class JsonConfigErrorLogger implements Consumer<Throwable> {

    public static final JsonConfigErrorLogger INSTANCE = new JsonConfigErrorLogger();

    @Override
    public final void accept(final Throwable throwable) {
        Timber.e("Error while loading json configs", new Object[0]);
    }

}
