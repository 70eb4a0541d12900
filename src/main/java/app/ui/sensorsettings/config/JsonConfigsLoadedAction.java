/*
 * Stateless completion action that only logs a fixed debug message when the JSON configs finish
 * loading.
 */
package app.ui.sensorsettings.config;

import io.reactivex.rxjava3.functions.Action;

import timber.log.Timber;

public final class JsonConfigsLoadedAction implements Action {
    public static final JsonConfigsLoadedAction INSTANCE = new JsonConfigsLoadedAction();

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        Timber.d("Json configs Loaded", new Object[0]);
    }
}
