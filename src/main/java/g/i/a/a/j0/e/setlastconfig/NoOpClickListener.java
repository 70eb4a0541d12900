package g.i.a.a.j0.e.setlastconfig;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Shared stateless instance, passed as the retry button's action.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Nothing to do; the dialog wrapping this listener dismisses itself.
    }
}
