/*
 * Click handler for the set-time entry. At click time it takes the activity held by the
 * NodeMenuList activity's navigator and passes it, SetTimeActivity and 107 to g.a.a.a.a.A.
 */
package app.ui.main.listeners;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.settime.SetTimeActivity;

public final class OpenSetTimeListener2 implements View.OnClickListener {
    public final NodeMenuList screen;

    public OpenSetTimeListener2(final NodeMenuList screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        final Activity currentActivity = screen.activity.navigator.activity;
        g.a.a.a.a.A(currentActivity, SetTimeActivity.class, 107);
    }

}
