/*
 * Mirrors each firmware progress value onto the activity's progress bar; a null value fails when
 * it is unboxed.
 */
package app.bravinex;

import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

public final class FlashProgressObserver implements f.q.o_2 {
    public final WelcomeScreenActivity activity;

    public FlashProgressObserver(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Object progress) {
        WelcomeScreenActivity activity = this.activity;
        Integer value = (Integer) progress;
        activity.binding.firmwareProgressBar.setProgress(value.intValue());
    }
}
