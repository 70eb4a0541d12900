/*
 * Stateless click listener that ignores every click, so the single shared INSTANCE can serve any
 * number of views.
 */
package app.ui.main.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        // Intentionally does nothing
    }
}
