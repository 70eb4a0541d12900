/*
 * Stateless error consumer that ignores the throwable it receives and logs only a fixed message at
 * error level.
 */
package app.ui.sensorsettings.config;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class JsonConfigsErrorLogger implements Consumer {
    public static final JsonConfigsErrorLogger INSTANCE = new JsonConfigsErrorLogger();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Timber.e("Error while loading json configs", new Object[0]);
    }
}
