package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared stateless instance. Only the end of a touch calls performClick; every touch event is consumed
 * by returning true.
 */
public final class ClickOnTouchListener implements View.OnTouchListener {
    public static final ClickOnTouchListener INSTANCE = new ClickOnTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
