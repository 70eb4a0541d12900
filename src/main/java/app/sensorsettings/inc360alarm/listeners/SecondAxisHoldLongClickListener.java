/*
 * Starts a repeating update of a second-axis input on a long press. It raises the fragment's
 * pendingLoad flag and posts a PeriodicFieldUpdater to the handler. SecondAxisTouchListener and
 * SecondAxisTouchAltListener clear pendingLoad when the finger lifts or the gesture is cancelled.
 */
package app.sensorsettings.inc360alarm.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;

import java.util.concurrent.atomic.AtomicReference;

public final class SecondAxisHoldLongClickListener implements View.OnLongClickListener {
    public final INC360AlarmAxisConfigurationFragment axisFragment;
    public final Handler handler;
    public final EditText input;
    /**
     * Raw holder passed unchanged to the updater.
     */
    public final AtomicReference axisIClicked;

    public SecondAxisHoldLongClickListener(
        INC360AlarmAxisConfigurationFragment axisFragment,
        Handler handler,
        EditText input,
        AtomicReference axisIClicked
    ) {
        this.axisFragment = axisFragment;
        this.handler = handler;
        this.input = input;
        this.axisIClicked = axisIClicked;
    }

    @Override

    public boolean onLongClick(View v) {
        axisFragment.pendingLoad = true;
        handler.post(new PeriodicFieldUpdater(axisFragment, input, axisIClicked, handler));
        // false leaves the long press unhandled, so the view's click listener can still fire on
        // release.
        return false;
    }

}
