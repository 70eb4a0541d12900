/*
 * Runs the same stepping loop as PeriodicFieldUpdater, reposting its own type. While pendingSave
 * is set, each run increments the field; while only pendingLoad is set, it decrements. Each step
 * schedules the next one 50 ms later, and clearing both flags stops the loop at the next run.
 */
package app.sensorsettings.inc360alarm.listeners;

import android.os.Handler;
import android.widget.EditText;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;

import java.util.concurrent.atomic.AtomicReference;

public class PeriodicFieldUpdaterAlt implements Runnable {
    public final Handler handler;
    public final EditText text;
    public final AtomicReference reference;
    public final INC360AlarmAxisConfigurationFragment fragment;

    public PeriodicFieldUpdaterAlt(INC360AlarmAxisConfigurationFragment fragment, EditText text, AtomicReference reference, Handler handler) {
        this.fragment = fragment;
        this.text = text;
        this.reference = reference;
        this.handler = handler;
    }

    @Override
    public void run() {
        // With both flags set the increment branch wins. A press held for half a second gives
        // about 10 steps (500 / 50).
        if (fragment.pendingSave) {
            fragment.incrementValue(text, reference);
            this.handler.postDelayed(new PeriodicFieldUpdaterAlt(fragment, text, reference, handler), 50L);
        } else if (fragment.pendingLoad) {
            fragment.decrementValue(text, reference);
            this.handler.postDelayed(new PeriodicFieldUpdaterAlt(fragment, text, reference, handler), 50L);
        }
    }
}
