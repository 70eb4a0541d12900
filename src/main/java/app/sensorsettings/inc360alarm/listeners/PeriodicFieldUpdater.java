/*
 * Steps a field's value on a Handler loop. While the fragment's pendingSave flag is set, each run
 * increments the field; while only pendingLoad is set, it decrements. Either way it posts a fresh
 * copy of itself 50 ms later, and clearing both flags ends the loop at the next run.
 */
package app.sensorsettings.inc360alarm.listeners;

import android.os.Handler;
import android.widget.EditText;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;

import java.util.concurrent.atomic.AtomicReference;

public class PeriodicFieldUpdater implements Runnable {
    public final Handler handler;
    public final EditText text;
    public final AtomicReference reference;
    public final INC360AlarmAxisConfigurationFragment fragment;

    public PeriodicFieldUpdater(INC360AlarmAxisConfigurationFragment fragment, EditText text, AtomicReference reference, Handler handler) {
        this.fragment = fragment;
        this.text = text;
        this.reference = reference;
        this.handler = handler;
    }

    @Override
    public void run() {
        // pendingSave is tested first, so when both flags are set the value goes up. Held for one
        // second, the loop gives about 20 steps (1000 / 50), or fewer if runs are delayed.
        if (fragment.pendingSave) {
            fragment.incrementValue(text, reference);
            this.handler.postDelayed(new PeriodicFieldUpdater(fragment, text, reference, handler), 50L);
        } else if (fragment.pendingLoad) {
            fragment.decrementValue(text, reference);
            this.handler.postDelayed(new PeriodicFieldUpdater(fragment, text, reference, handler), 50L);
        }
    }
}
