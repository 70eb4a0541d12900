package app.ui.main.listeners;

import io.reactivex.rxjava3.functions.Action;

import p.a.a;

public final class JsonConfigsLoadedRunnable implements Action {

    /**
     * Stateless singleton; it only logs and stores no state.
     */
    public static final JsonConfigsLoadedRunnable INSTANCE = new JsonConfigsLoadedRunnable();

    @Override
    public final void run() {
        a.d.a("Json configs Loaded", new Object[0]);
    }
}
