/*
 * Click handler that passes the navigator's activity, SetTimeActivity's class and request code 107
 * to a.A; TimeUpdatePromptObserver attaches it to its prompt.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.loadsensing.app.ui.screens.settime.SetTimeActivity;

import g.a.a.a.a;

public final class OpenSetTimeListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenSetTimeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        a.A(activity.navigator.activity, SetTimeActivity.class, 107);
    }
}
