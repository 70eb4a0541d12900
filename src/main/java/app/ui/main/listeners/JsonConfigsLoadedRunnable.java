/*
 * Stateless Rx Action with one shared instance; each time it runs, it writes a fixed debug message
 * through Timber.
 */
package app.ui.main.listeners;

import io.reactivex.rxjava3.functions.Action;

import timber.log.Timber;

public final class JsonConfigsLoadedRunnable implements Action {

    public static final JsonConfigsLoadedRunnable INSTANCE = new JsonConfigsLoadedRunnable();

    @Override
    public final void run() {
        Timber.d("Json configs Loaded", new Object[0]);
    }
}
