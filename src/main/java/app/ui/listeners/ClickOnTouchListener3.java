package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;

/**
 * Shared stateless instance. Every touch event calls performClick and is consumed by returning
 * true.
 */
public final class ClickOnTouchListener3 implements View.OnTouchListener {
    public static final ClickOnTouchListener3 INSTANCE = new ClickOnTouchListener3();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = AdvancedRadioOptionsFragment.DEFAULT_VALUE;
        view.performClick();
        return true;
    }
}
