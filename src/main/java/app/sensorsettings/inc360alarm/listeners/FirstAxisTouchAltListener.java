/*
 * Ends a first-axis hold. On ACTION_UP or ACTION_CANCEL it clears the fragment's pendingSave flag,
 * which the first-axis long-click listeners raise.
 */
package app.sensorsettings.inc360alarm.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;

public final class FirstAxisTouchAltListener implements View.OnTouchListener {
    public final INC360AlarmAxisConfigurationFragment axisFragment;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (axisFragment.pendingSave) {
                axisFragment.pendingSave = false;
            }
        }
        // false leaves the touch unconsumed, so the view still detects its clicks and long clicks.
        return false;
    }

    public FirstAxisTouchAltListener(INC360AlarmAxisConfigurationFragment axisFragment) {
        this.axisFragment = axisFragment;
    }
}
