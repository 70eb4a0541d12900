/*
 * Observes a Boolean flag. On TRUE it calls a.g0 with the activity, an OpenSetTimeListener, a
 * timer icon and two strings about updating the node time; on FALSE it does nothing.
 */
package app.ui.main.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

import g.g.b.v.a;

public final class TimeUpdatePromptObserver implements Observer {

    public final MainActivity activity;

    public TimeUpdatePromptObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean show = (Boolean) o;
        if (show) {
            a.g0(activity, new OpenSetTimeListener(activity), R.drawable.ic_timer,
                    activity.getString(R.string.update_node_time), activity.getString(R.string.update_time));
        }
    }
}
